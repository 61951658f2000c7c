/*
 * Fills the router's shared route table with the twenty-nine activity routes of the "register"
 * group. Each put maps a mixed-case key to a RouteMeta holding the target class, a lower-case copy
 * of the path, the group name, an optional parameter map and a priority of 1 or -1. Four routes
 * declare parameter maps built as anonymous HashMap subclasses, and the rest pass null. A
 * navigation reaches a target only through the exact key string put here, which in several entries
 * differs from the class name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pritator.gzl.register.ui.apply.ApplyOneActivity;
import com.pritator.gzl.register.ui.apply.PhotoConfirmActivity;
import com.pritator.gzl.register.ui.apply.PhotoStandardActivity;
import com.pritator.gzl.register.ui.id_card.TakeBookletActivity;
import com.pritator.gzl.register.ui.id_card.TakeIdCardActivity;
import com.pritator.gzl.register.ui.id_card.TakeIdCardPicActivity;
import com.pritator.gzl.register.ui.id_card.TakeResidenceBookletPicActivity;
import com.pritator.gzl.register.ui.jobfair.AddExperienceActivity;
import com.pritator.gzl.register.ui.jobfair.EducationExperienceActivity;
import com.pritator.gzl.register.ui.jobfair.GovernmentNewsActivity;
import com.pritator.gzl.register.ui.jobfair.JobBasicInfoActivity;
import com.pritator.gzl.register.ui.jobfair.PersonResumeActivity;
import com.pritator.gzl.register.ui.jobfair.WorkExperienceActivity;
import com.pritator.gzl.register.ui.query.CheckIdNameActivity;
import com.pritator.gzl.register.ui.register.IdentityRealNameActivity;
import com.pritator.gzl.register.ui.register.InputUserNumberActivity;
import com.pritator.gzl.register.ui.register.RegisterUserActivity;
import com.pritator.gzl.register.ui.security.activity.FirstStepLoadingActivity;
import com.pritator.gzl.register.ui.security.activity.ForgetPwdCheckEmailCodeActivity;
import com.pritator.gzl.register.ui.security.activity.ForgetPwdCheckPhoneCodeActivity;
import com.pritator.gzl.register.ui.security.activity.ForgetPwdCheckQuestionActivity;
import com.pritator.gzl.register.ui.security.activity.InputNewPwdActivity;
import com.pritator.gzl.register.ui.security.activity.ModifyEmailActivity;
import com.pritator.gzl.register.ui.security.activity.ModifyQuestionActivity;
import com.pritator.gzl.register.ui.security.activity.SelectFindBackThePasswordTypeActivity;
import com.pritator.gzl.register.ui.security.activity.VerifyActivity;
import com.pritator.gzl.register.ui.security.activity.base.CheckPhoneCodeActivity;
import com.pritator.gzl.register.ui.train.TrainRequestCollectActivity;
import com.pritator.mobileintegration.activity.worker.CollectedSearchActivity;

import java.util.Map;

/**
 * Keeps no fields. Each parameter map is an anonymous inner class created inside an instance
 * method, so each one holds a reference to the instance of this class that built it.
 */
public class ARouter$$Group$$register implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares three parameters, "title", "tips" and "option", each with type code 8. The router
    // keeps this map on the RouteMeta, so the type of each named value is known for this target.
    atlas.put("/register/AddExperienceActivity", RouteMeta.build(RouteType.ACTIVITY, AddExperienceActivity.class, "/register/addexperienceactivity", "register", new java.util.HashMap<String, Integer>(){{put("title", 8); put("tips", 8); put("option", 8); }}, 1, Integer.MIN_VALUE));
    // Priority -1 sets this route apart from the twenty routes with 1. The nine -1 routes are
    // ApplyOne, InputUserNumber, the two Photo routes, RegisterUser and the four Take routes.
    atlas.put("/register/ApplyOneActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyOneActivity.class, "/register/applyoneactivity", "register", null, -1, Integer.MIN_VALUE));
    // Declares two parameters, "titleName" and "nextPath", both with type code 8, which is the
    // code every parameter in this file uses.
    atlas.put("/register/CheckIdNameActivity", RouteMeta.build(RouteType.ACTIVITY, CheckIdNameActivity.class, "/register/checkidnameactivity", "register", new java.util.HashMap<String, Integer>(){{put("titleName", 8); put("nextPath", 8); }}, 1, Integer.MIN_VALUE));
    // The target comes from the security activity base package rather than the security activity
    // package the neighbouring entries use, yet it follows the same group and key pattern.
    atlas.put("/register/CheckPhoneCodeActivity", RouteMeta.build(RouteType.ACTIVITY, CheckPhoneCodeActivity.class, "/register/checkphonecodeactivity", "register", null, 1, Integer.MIN_VALUE));
    // CollectedSearchActivity lives outside the com.pritator.gzl.register packages. This entry
    // still files it under the "register" group, so it is loaded together with the rest of this
    // table.
    atlas.put("/register/CollectedSearchActivity", RouteMeta.build(RouteType.ACTIVITY, CollectedSearchActivity.class, "/register/collectedsearchactivity", "register", null, 1, Integer.MIN_VALUE));
    atlas.put("/register/EducationExperienceActivity", RouteMeta.build(RouteType.ACTIVITY, EducationExperienceActivity.class, "/register/educationexperienceactivity", "register", null, 1, Integer.MIN_VALUE));
    atlas.put("/register/FirstStepLoadingActivity", RouteMeta.build(RouteType.ACTIVITY, FirstStepLoadingActivity.class, "/register/firststeploadingactivity", "register", null, 1, Integer.MIN_VALUE));
    atlas.put("/register/ForgetPwdCheckEmailCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdCheckEmailCodeActivity.class, "/register/forgetpwdcheckemailcodeactivity", "register", null, 1, Integer.MIN_VALUE));
    atlas.put("/register/ForgetPwdCheckPhoneCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdCheckPhoneCodeActivity.class, "/register/forgetpwdcheckphonecodeactivity", "register", null, 1, Integer.MIN_VALUE));
    atlas.put("/register/ForgetPwdCheckQuestionActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdCheckQuestionActivity.class, "/register/forgetpwdcheckquestionactivity", "register", null, 1, Integer.MIN_VALUE));
    // The key spells "Acitvity", and the stored path repeats that spelling, while the target is
    // GovernmentNewsActivity. A caller using the class name's spelling would not match this key.
    atlas.put("/register/GovernmentNewsAcitvity", RouteMeta.build(RouteType.ACTIVITY, GovernmentNewsActivity.class, "/register/governmentnewsacitvity", "register", null, 1, Integer.MIN_VALUE));
    atlas.put("/register/IdentityRealNameActivity", RouteMeta.build(RouteType.ACTIVITY, IdentityRealNameActivity.class, "/register/identityrealnameactivity", "register", null, 1, Integer.MIN_VALUE));
    atlas.put("/register/InputNewPwdActivity", RouteMeta.build(RouteType.ACTIVITY, InputNewPwdActivity.class, "/register/inputnewpwdactivity", "register", null, 1, Integer.MIN_VALUE));
    atlas.put("/register/InputUserNumberActivity", RouteMeta.build(RouteType.ACTIVITY, InputUserNumberActivity.class, "/register/inputusernumberactivity", "register", null, -1, Integer.MIN_VALUE));
    atlas.put("/register/JobBasicInfoActivity", RouteMeta.build(RouteType.ACTIVITY, JobBasicInfoActivity.class, "/register/jobbasicinfoactivity", "register", null, 1, Integer.MIN_VALUE));
    // The key names JobInfoRegisterActivity, but the target class is PersonResumeActivity, so
    // navigating to this key opens PersonResumeActivity. No key in this table uses that class's
    // own name.
    atlas.put("/register/JobInfoRegisterActivity", RouteMeta.build(RouteType.ACTIVITY, PersonResumeActivity.class, "/register/jobinforegisteractivity", "register", null, 1, Integer.MIN_VALUE));
    atlas.put("/register/ModifyEmailActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyEmailActivity.class, "/register/modifyemailactivity", "register", null, 1, Integer.MIN_VALUE));
    atlas.put("/register/ModifyQuestionActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyQuestionActivity.class, "/register/modifyquestionactivity", "register", null, 1, Integer.MIN_VALUE));
    atlas.put("/register/PhotoConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoConfirmActivity.class, "/register/photoconfirmactivity", "register", null, -1, Integer.MIN_VALUE));
    atlas.put("/register/PhotoStandardActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoStandardActivity.class, "/register/photostandardactivity", "register", null, -1, Integer.MIN_VALUE));
    // Declares one parameter, "goToType", with type code 8. VerifyActivity below declares the same
    // name and code, so both targets take a value under that one key.
    atlas.put("/register/RegisterUserActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterUserActivity.class, "/register/registeruseractivity", "register", new java.util.HashMap<String, Integer>(){{put("goToType", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/register/SelectFindBackThePasswordTypeActivity", RouteMeta.build(RouteType.ACTIVITY, SelectFindBackThePasswordTypeActivity.class, "/register/selectfindbackthepasswordtypeactivity", "register", null, 1, Integer.MIN_VALUE));
    atlas.put("/register/TakeBookletActivity", RouteMeta.build(RouteType.ACTIVITY, TakeBookletActivity.class, "/register/takebookletactivity", "register", null, -1, Integer.MIN_VALUE));
    atlas.put("/register/TakeIdCardActivity", RouteMeta.build(RouteType.ACTIVITY, TakeIdCardActivity.class, "/register/takeidcardactivity", "register", null, -1, Integer.MIN_VALUE));
    atlas.put("/register/TakeIdCardPicActivity", RouteMeta.build(RouteType.ACTIVITY, TakeIdCardPicActivity.class, "/register/takeidcardpicactivity", "register", null, -1, Integer.MIN_VALUE));
    atlas.put("/register/TakeResidenceBookletPicActivity", RouteMeta.build(RouteType.ACTIVITY, TakeResidenceBookletPicActivity.class, "/register/takeresidencebookletpicactivity", "register", null, -1, Integer.MIN_VALUE));
    atlas.put("/register/TrainRequestCollectActivity", RouteMeta.build(RouteType.ACTIVITY, TrainRequestCollectActivity.class, "/register/trainrequestcollectactivity", "register", null, 1, Integer.MIN_VALUE));
    // Same "goToType" declaration as RegisterUserActivity, but with priority 1 instead of -1.
    atlas.put("/register/VerifyActivity", RouteMeta.build(RouteType.ACTIVITY, VerifyActivity.class, "/register/verifyactivity", "register", new java.util.HashMap<String, Integer>(){{put("goToType", 8); }}, 1, Integer.MIN_VALUE));
    // No key in this method repeats, so the order of these puts does not change the resulting
    // table; the keys simply run in alphabetical order.
    atlas.put("/register/WorkExperienceActivity", RouteMeta.build(RouteType.ACTIVITY, WorkExperienceActivity.class, "/register/workexperienceactivity", "register", null, 1, Integer.MIN_VALUE));
  }
}
