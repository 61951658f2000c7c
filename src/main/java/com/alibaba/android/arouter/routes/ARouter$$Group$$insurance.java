/*
 * Registers the sixteen activity routes of the "insurance" group into the router's shared route
 * table. ARouter calls loadInto with that table, a map from path string to RouteMeta, and later
 * resolves a navigation by looking up the exact key string put here. Every entry is an ACTIVITY
 * route with no declared parameters, group "insurance" and the same last argument,
 * Integer.MIN_VALUE. Entries differ only in key, target class, stored path and a priority value of
 * -1 or 1.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pritator.gzl.insurance.ui.electronic_card.FirstStepQRShowActivity;
import com.pritator.gzl.insurance.ui.electronic_card.OfflineMedicalInsuranceSettlementActivity;
import com.pritator.gzl.insurance.ui.electronic_card.OfflineScanCodeShoppingActivity;
import com.pritator.gzl.insurance.ui.medical.DesignatedHospitalActivity;
import com.pritator.gzl.insurance.ui.medical.DruglistActivity;
import com.pritator.gzl.insurance.ui.medical.InsuredCertificateActivity;
import com.pritator.gzl.insurance.ui.medical.MedicalBalanceActivity;
import com.pritator.gzl.insurance.ui.medical.MedicalInsuranceActivity;
import com.pritator.gzl.insurance.ui.medical.SocialSecurityAddressActivity;
import com.pritator.gzl.insurance.ui.medical.ThreeHospitalActivity;
import com.pritator.gzl.insurance.ui.pension.birth.BirthInsuranceActivity;
import com.pritator.gzl.insurance.ui.pension.injure.InjureInsuranceActivity;
import com.pritator.gzl.insurance.ui.pension.old_age.FirstStepOldAgeShowActivity;
import com.pritator.gzl.insurance.ui.pension.old_age.OldAgeActivity;
import com.pritator.gzl.insurance.ui.pension.social_insurance.FirstStepPaymentDetailsShowActivity;
import com.pritator.gzl.insurance.ui.pension.social_insurance.SocialSecurityPaymentDetailsActivity;

import java.util.Map;

/**
 * Holds no state, and all its work happens inside loadInto. Calling it again puts the same sixteen
 * entries back, each replacing the value already stored under the equal key.
 */
public class ARouter$$Group$$insurance implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals, while the path handed to RouteMeta is all lower case. A lookup
    // of "/insurance/BirthInsuranceActivity" finds this entry, whose stored path reads
    // "/insurance/birthinsuranceactivity", so callers must use the key's exact spelling. Priority
    // here is -1, which only the Injure, MedicalBalance and two Offline routes share.
    atlas.put("/insurance/BirthInsuranceActivity", RouteMeta.build(RouteType.ACTIVITY, BirthInsuranceActivity.class, "/insurance/birthinsuranceactivity", "insurance", null, -1, Integer.MIN_VALUE));
    // A null parameter map means no parameter names or types are declared for this target, and
    // that holds for every route in this group.
    atlas.put("/insurance/DesignatedHospitalActivity", RouteMeta.build(RouteType.ACTIVITY, DesignatedHospitalActivity.class, "/insurance/designatedhospitalactivity", "insurance", null, 1, Integer.MIN_VALUE));
    atlas.put("/insurance/DruglistActivity", RouteMeta.build(RouteType.ACTIVITY, DruglistActivity.class, "/insurance/druglistactivity", "insurance", null, 1, Integer.MIN_VALUE));
    atlas.put("/insurance/FirstStepOldAgeShowActivity", RouteMeta.build(RouteType.ACTIVITY, FirstStepOldAgeShowActivity.class, "/insurance/firststepoldageshowactivity", "insurance", null, 1, Integer.MIN_VALUE));
    atlas.put("/insurance/FirstStepPaymentDetailsShowActivity", RouteMeta.build(RouteType.ACTIVITY, FirstStepPaymentDetailsShowActivity.class, "/insurance/firststeppaymentdetailsshowactivity", "insurance", null, 1, Integer.MIN_VALUE));
    atlas.put("/insurance/FirstStepQRShowActivity", RouteMeta.build(RouteType.ACTIVITY, FirstStepQRShowActivity.class, "/insurance/firststepqrshowactivity", "insurance", null, 1, Integer.MIN_VALUE));
    atlas.put("/insurance/InjureInsuranceActivity", RouteMeta.build(RouteType.ACTIVITY, InjureInsuranceActivity.class, "/insurance/injureinsuranceactivity", "insurance", null, -1, Integer.MIN_VALUE));
    atlas.put("/insurance/InsuredCertificateActivity", RouteMeta.build(RouteType.ACTIVITY, InsuredCertificateActivity.class, "/insurance/insuredcertificateactivity", "insurance", null, 1, Integer.MIN_VALUE));
    atlas.put("/insurance/MedicalBalanceActivity", RouteMeta.build(RouteType.ACTIVITY, MedicalBalanceActivity.class, "/insurance/medicalbalanceactivity", "insurance", null, -1, Integer.MIN_VALUE));
    atlas.put("/insurance/MedicalInsuranceActivity", RouteMeta.build(RouteType.ACTIVITY, MedicalInsuranceActivity.class, "/insurance/medicalinsuranceactivity", "insurance", null, 1, Integer.MIN_VALUE));
    atlas.put("/insurance/OfflineMedicalInsuranceSettlementActivity", RouteMeta.build(RouteType.ACTIVITY, OfflineMedicalInsuranceSettlementActivity.class, "/insurance/offlinemedicalinsurancesettlementactivity", "insurance", null, -1, Integer.MIN_VALUE));
    atlas.put("/insurance/OfflineScanCodeShoppingActivity", RouteMeta.build(RouteType.ACTIVITY, OfflineScanCodeShoppingActivity.class, "/insurance/offlinescancodeshoppingactivity", "insurance", null, -1, Integer.MIN_VALUE));
    atlas.put("/insurance/OldAgeActivity", RouteMeta.build(RouteType.ACTIVITY, OldAgeActivity.class, "/insurance/oldageactivity", "insurance", null, 1, Integer.MIN_VALUE));
    atlas.put("/insurance/SocialSecurityAddressActivity", RouteMeta.build(RouteType.ACTIVITY, SocialSecurityAddressActivity.class, "/insurance/socialsecurityaddressactivity", "insurance", null, 1, Integer.MIN_VALUE));
    // Key and path end in "PaymentDetails" without the "Activity" suffix, while the target is
    // SocialSecurityPaymentDetailsActivity, so callers reach it only through this shorter key.
    atlas.put("/insurance/SocialSecurityPaymentDetails", RouteMeta.build(RouteType.ACTIVITY, SocialSecurityPaymentDetailsActivity.class, "/insurance/socialsecuritypaymentdetails", "insurance", null, 1, Integer.MIN_VALUE));
    // The key reads "ThreeHospitalsActivity", with a plural, while the class is
    // ThreeHospitalActivity. The key string, not the class name, is what a caller must pass.
    atlas.put("/insurance/ThreeHospitalsActivity", RouteMeta.build(RouteType.ACTIVITY, ThreeHospitalActivity.class, "/insurance/threehospitalsactivity", "insurance", null, 1, Integer.MIN_VALUE));
  }
}
