/*
 * One work-injury or birth-insurance query page, chosen by the kind stored in its arguments. The
 * kind picks the URL, the result class, the request parameters and the row adapter. Each request
 * pages through results into beansList. The first query starts from whichever of
 * viewInflateComplete or fragmentFirstVisibleBiz can run it, and the loaded flag stops the other
 * from repeating it. Answers are unwrapped by their concrete type into rows and a count before
 * they are appended.
 */
package com.pritator.gzl.insurance.ui.pension.injure.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritator.gzl.base.bean.BaseResultEntity;
import com.pritator.gzl.insurance.adapter.person.birth.BirthMedicalAccountsAdapter;
import com.pritator.gzl.insurance.adapter.person.birth.BirthPaymentAdapter;
import com.pritator.gzl.insurance.adapter.person.birth.BirthProvidesSalaryAdapter;
import com.pritator.gzl.insurance.adapter.person.birth.BirthSubsidyAdapter;
import com.pritator.gzl.insurance.adapter.person.injure.AffirmAdapter;
import com.pritator.gzl.insurance.adapter.person.injure.MedicalAccountsAdapter;
import com.pritator.gzl.insurance.adapter.person.injure.MedicalCostsAdapter;
import com.pritator.gzl.insurance.adapter.person.injure.PaymentAdapter;
import com.pritator.gzl.insurance.adapter.person.injure.ProvidesSalaryAdapter;
import com.pritator.gzl.insurance.bean.param.person.injure.ProvidesSalaryParam;
import com.pritator.gzl.insurance.bean.person.birth.BirthMedicalAccountsEntity;
import com.pritator.gzl.insurance.bean.person.birth.BirthPaymentRecordEntity;
import com.pritator.gzl.insurance.bean.person.birth.BirthProvidesSalaryEntity;
import com.pritator.gzl.insurance.bean.person.birth.BirthSubsidyEntity;
import com.pritator.gzl.insurance.bean.person.injure.InjuryAffirmEntity;
import com.pritator.gzl.insurance.bean.person.injure.InjuryMedicalAccountsEntity;
import com.pritator.gzl.insurance.bean.person.injure.InjuryMedicalCostsEntity;
import com.pritator.gzl.insurance.bean.person.injure.InjuryPaymentRecordEntity;
import com.pritator.gzl.insurance.bean.person.injure.InjuryProvidesSalaryRecordEntity;
import com.pritator.gzl.insurance.common.InsuranceCommon;
import com.pritator.gzl.insurance.ui.pension.injure.base.MyBaseFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * 工伤、生育保险的一项查询（kind）：接口、参数与列表行由 kind 决定。
 * 工伤认定按身份分页查询；其余按开始、结束年月分页查询，"近三个月"、"近半年"改变年月范围后重新查询。
 */
public class InsuranceQueryFragment extends MyBaseFragment2 {

    /**
     * Injury kinds are numbered 1 to 5 and birth kinds 11 to 14.
     */
    public static final int INJURE_AFFIRM = 1;
    public static final int INJURE_PAYMENT = 2;
    public static final int INJURE_MEDICAL_ACCOUNTS = 3;
    public static final int INJURE_MEDICAL_COSTS = 4;
    public static final int INJURE_PROVIDES_SALARY = 5;
    public static final int BIRTH_PAYMENT = 11;
    public static final int BIRTH_MEDICAL_ACCOUNTS = 12;
    public static final int BIRTH_SUBSIDY = 13;
    public static final int BIRTH_PROVIDES_SALARY = 14;

    private static final String KIND = "kind";

    /**
     * Set once a request has actually been sent. A request stopped by a missing login leaves it
     * false, so a later trigger tries again.
     */
    private boolean loaded;

    public static InsuranceQueryFragment newInstance(int kind) {
        InsuranceQueryFragment fragment = new InsuranceQueryFragment();
        Bundle args = new Bundle();
        args.putInt(KIND, kind);
        fragment.setArguments(args);
        return fragment;
    }

    public InsuranceQueryFragment() {
        // beansList is created here, before any view, because setRecycleViewAdapter hands this
        // same list to the adapter.
        beansList = new ArrayList();
    }

    private int kind() {
        // With no arguments the kind is 0. That matches no case, so url(), entityClass(), param()
        // and the adapter all fall to their default branches.
        return getArguments() == null ? 0 : getArguments().getInt(KIND);
    }

    /**
     * 是否按年月范围查询
     */
    private boolean isMonthRange() {
        // Only the injury-affirm kind is queried without a year-month range.
        return kind() != INJURE_AFFIRM;
    }

    private String url() {
        switch (kind()) {
            case INJURE_AFFIRM:
                return InsuranceCommon.URL_PENSION_INJURY_AFFIRM;
            case INJURE_PAYMENT:
                return InsuranceCommon.URL_PENSION_INJURY_PAYMENT_RECORD;
            case INJURE_MEDICAL_ACCOUNTS:
                return InsuranceCommon.URL_PENSION_INJURY_MEDICAL_ACCOUNTS;
            case INJURE_MEDICAL_COSTS:
                return InsuranceCommon.URL_PENSION_INJURY_MEDICAL_COSTS;
            case INJURE_PROVIDES_SALARY:
                return InsuranceCommon.URL_PENSION_INJURY_PROVIDES_SALARY;
            case BIRTH_PAYMENT:
                return InsuranceCommon.URL_PENSION_BIRTH_PAYMENT_RECORD;
            case BIRTH_MEDICAL_ACCOUNTS:
                return InsuranceCommon.URL_PENSION_BIRTH_MEDICAL_ACCOUNTS;
            case BIRTH_SUBSIDY:
                return InsuranceCommon.URL_PENSION_BIRTH_Subsidy;
            default:
                return InsuranceCommon.URL_PENSION_BIRTH_PROVIDES_SALARY;
        }
    }

    private Class<? extends BaseResultEntity> entityClass() {
        switch (kind()) {
            case INJURE_AFFIRM:
                return InjuryAffirmEntity.class;
            case INJURE_PAYMENT:
                return InjuryPaymentRecordEntity.class;
            case INJURE_MEDICAL_ACCOUNTS:
                return InjuryMedicalAccountsEntity.class;
            case INJURE_MEDICAL_COSTS:
                return InjuryMedicalCostsEntity.class;
            case INJURE_PROVIDES_SALARY:
                return InjuryProvidesSalaryRecordEntity.class;
            case BIRTH_PAYMENT:
                return BirthPaymentRecordEntity.class;
            case BIRTH_MEDICAL_ACCOUNTS:
                return BirthMedicalAccountsEntity.class;
            case BIRTH_SUBSIDY:
                return BirthSubsidyEntity.class;
            default:
                return BirthProvidesSalaryEntity.class;
        }
    }

    private Object param() {
        if (kind() == INJURE_AFFIRM) {
            return getIndustrialInjuryCommonParam01();
        }
        // This kind builds its own parameters. The start and end year-months lose their dashes, so
        // yyyy-MM becomes yyyyMM, and the page size is fixed at 10.
        if (kind() == INJURE_PROVIDES_SALARY) {
            ProvidesSalaryParam param = new ProvidesSalaryParam();
            param.setXm(loginBean.getAccountName());
            param.setSfzh(loginBean.getSfzh());
            param.setPageno(getCurrentPageNo());
            param.setKsny(getStartTime().replace("-", ""));
            param.setJsny(getEndTime().replace("-", ""));
            param.setPagesize(10);
            return param;
        }
        // Every kind other than affirm and injury provides-salary shares the second common
        // parameter set.
        return getIndustrialInjuryCommonParam02();
    }

    @Override
    public BaseQuickAdapter<Object, BaseViewHolder> setRecycleViewAdapter() {
        // Built once. The kind cannot change after creation, so the adapter stays valid.
        if (adapter == null) {
            switch (kind()) {
                case INJURE_AFFIRM:
                    adapter = new AffirmAdapter(beansList);
                    break;
                case INJURE_PAYMENT:
                    adapter = new PaymentAdapter(beansList);
                    break;
                case INJURE_MEDICAL_ACCOUNTS:
                    adapter = new MedicalAccountsAdapter(beansList);
                    break;
                case INJURE_MEDICAL_COSTS:
                    adapter = new MedicalCostsAdapter(beansList);
                    break;
                case INJURE_PROVIDES_SALARY:
                    adapter = new ProvidesSalaryAdapter(beansList);
                    break;
                case BIRTH_PAYMENT:
                    adapter = new BirthPaymentAdapter(beansList);
                    break;
                case BIRTH_MEDICAL_ACCOUNTS:
                    adapter = new BirthMedicalAccountsAdapter(beansList);
                    break;
                case BIRTH_SUBSIDY:
                    adapter = new BirthSubsidyAdapter(beansList);
                    break;
                default:
                    adapter = new BirthProvidesSalaryAdapter(beansList);
                    break;
            }
        }
        return adapter;
    }

    @Override
    public void myInitView() {
        // For the kind without a month range, llPartOne and rlPartTwo are hidden. The null checks
        // let layouts without these views pass.
        if (!isMonthRange()) {
            if (llPartOne != null) llPartOne.setVisibility(View.GONE);
            if (rlPartTwo != null) rlPartTwo.setVisibility(View.GONE);
        }
        updateView();
    }

    @Override
    public void viewInflateComplete() {
        // A query that already went out, for example from fragmentFirstVisibleBiz, is not repeated
        // when the view finishes inflating.
        if (!loaded) {
            refreshData();
        }
    }

    @Override
    public void fragmentFirstVisibleBiz() {
        // Runs before the view exists when the pager adds this page; the first query then
        // waits for viewInflateComplete.
        if (presenter != null && !loaded) {
            refreshData();
        }
    }

    @Override
    public void refreshData() {
        // super runs first so the base updates its page state before param() reads
        // getCurrentPageNo(). The list is cleared before the new first page arrives.
        super.refreshData();
        clearList();
        request();
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        request();
    }

    private void request() {
        // Without a login, the refresh spinner is stopped and the user is told to log in again.
        // The loaded flag stays false.
        if (loginBean == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            showToast("请重新登录");
            return;
        }
        loaded = true;
        showDialogCanCancel(null);
        // Anything tagged with this kind's URL is cancelled before the new request is sent under
        // that same tag.
        presenter.cancelTAG(url());
        presenter.getData(param(), url(), entityClass());
    }

    @Override
    public <T> void onFetchDataSucceed(T result) {
        super.onFetchDataSucceed(result);
        // A result that is not a BaseResultEntity, or is not successful, shows a toast and marks
        // this load-more as failed without touching the list.
        if (!(result instanceof BaseResultEntity) || !((BaseResultEntity) result).isSuccess()) {
            showToast(result);
            setRecycleViewAdapter().loadMoreFail();
            return;
        }
        List rows = null;
        int count = 0;
        // Exactly one branch matches, by the result's concrete type. A matching type with null
        // data leaves rows null and count at 0, so nothing is appended.
        if (result instanceof InjuryAffirmEntity && ((InjuryAffirmEntity) result).getData() != null) {
            rows = ((InjuryAffirmEntity) result).getData().getData();
            count = ((InjuryAffirmEntity) result).getData().getCount();
        } else if (result instanceof InjuryPaymentRecordEntity && ((InjuryPaymentRecordEntity) result).getData() != null) {
            rows = ((InjuryPaymentRecordEntity) result).getData().getData();
            count = ((InjuryPaymentRecordEntity) result).getData().getCount();
        } else if (result instanceof InjuryMedicalAccountsEntity && ((InjuryMedicalAccountsEntity) result).getData() != null) {
            rows = ((InjuryMedicalAccountsEntity) result).getData().getData();
            count = ((InjuryMedicalAccountsEntity) result).getData().getCount();
        } else if (result instanceof InjuryMedicalCostsEntity && ((InjuryMedicalCostsEntity) result).getData() != null) {
            rows = ((InjuryMedicalCostsEntity) result).getData().getData();
            count = ((InjuryMedicalCostsEntity) result).getData().getCount();
        } else if (result instanceof InjuryProvidesSalaryRecordEntity && ((InjuryProvidesSalaryRecordEntity) result).getData() != null) {
            rows = ((InjuryProvidesSalaryRecordEntity) result).getData().getData();
            count = ((InjuryProvidesSalaryRecordEntity) result).getData().getCount();
        } else if (result instanceof BirthPaymentRecordEntity && ((BirthPaymentRecordEntity) result).getData() != null) {
            rows = ((BirthPaymentRecordEntity) result).getData().getData();
            count = ((BirthPaymentRecordEntity) result).getData().getCount();
        } else if (result instanceof BirthMedicalAccountsEntity && ((BirthMedicalAccountsEntity) result).getData() != null) {
            rows = ((BirthMedicalAccountsEntity) result).getData().getData();
            count = ((BirthMedicalAccountsEntity) result).getData().getCount();
        } else if (result instanceof BirthSubsidyEntity && ((BirthSubsidyEntity) result).getData() != null) {
            rows = ((BirthSubsidyEntity) result).getData().getData();
            count = ((BirthSubsidyEntity) result).getData().getCount();
        } else if (result instanceof BirthProvidesSalaryEntity && ((BirthProvidesSalaryEntity) result).getData() != null) {
            rows = ((BirthProvidesSalaryEntity) result).getData().getData();
            count = ((BirthProvidesSalaryEntity) result).getData().getCount();
        }
        if (rows != null) {
            beansList.addAll(rows);
        }
        setListData(isRefresh(), beansList);
        // The list is marked ended only when checkIsCanNotLoadMore(count) is false and this page
        // brought no rows.
        if (!checkIsCanNotLoadMore(count) && (rows == null || rows.isEmpty())) {
            setRecycleViewAdapter().loadMoreEnd(false);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Cancels outstanding requests for this kind, so no answer arrives after the fragment
            // is gone.
            presenter.cancelTAG(url());
        }
        super.onDestroy();
    }
}
