/*
 * Supplies the five work-injury query tabs for the shared top-tab layout. Tab titles come from a
 * string array, and the pages are InsuranceQueryFragment instances for each injury kind.
 */
package com.pritator.gzl.insurance.ui.pension.injure.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritator.gzl.base.base.BaseTopTabLayoutFragment;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.adapter.MedicalInsuranceTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工伤保险：工伤认定、缴费记录、医疗结算、医疗费用、伤残待遇五个标签
 */
public class InjureBusinessFragment extends BaseTopTabLayoutFragment {

    @Override
    public String[] topTabNames() {
        return getResources().getStringArray(R.array.arr_insurance_injure_top_tab_name);
    }

    @Override
    public FragmentPagerAdapter setTabAdapter() {
        // The list order must match the order of arr_insurance_injure_top_tab_name. The child
        // fragment manager is used because these pages live inside this fragment.
        List<Fragment> list = new ArrayList<>();
        list.add(InsuranceQueryFragment.newInstance(InsuranceQueryFragment.INJURE_AFFIRM));
        list.add(InsuranceQueryFragment.newInstance(InsuranceQueryFragment.INJURE_PAYMENT));
        list.add(InsuranceQueryFragment.newInstance(InsuranceQueryFragment.INJURE_MEDICAL_ACCOUNTS));
        list.add(InsuranceQueryFragment.newInstance(InsuranceQueryFragment.INJURE_MEDICAL_COSTS));
        list.add(InsuranceQueryFragment.newInstance(InsuranceQueryFragment.INJURE_PROVIDES_SALARY));
        return new MedicalInsuranceTabAdapter(getChildFragmentManager(), list);
    }
}
