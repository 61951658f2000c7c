/*
 * Shows the logged-in person's basic insured details. The request is sent from setUserVisibleHint,
 * not initView, so it goes out only once the page becomes visible.
 * MedicalBasicInsuredInfoPresenter then calls back onMedicalBasic or onMedicalBasicFail, and a
 * successful answer is written into the text views that initView looked up. Those lookups must
 * have happened before a result arrives, or setdata would use null fields.
 */
package com.pritator.gzl.insurance.ui.medical;

import android.os.Bundle;
import android.widget.TextView;

import com.pritator.gzl.base.base.BaseFragment;
import com.pritator.gzl.base.utils.JavaStringTool;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.bean.MedicalBasicInsuredInfoEntity;
import com.pritator.gzl.insurance.mvp.IMedicalBasicInsuredInfoView;
import com.pritator.gzl.insurance.mvp.MedicalBasicInsuredInfoPresenter;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;

public class MedicalInsuredInfoFragment extends BaseFragment implements IMedicalBasicInsuredInfoView {

    private MedicalBasicInsuredInfoPresenter presenter;
    UserLoginEntity.LoginBean loginBean;
    /**
     * Stays true until a response reaches onMedicalBasic; while it is true, every visible hint
     * builds a new presenter and sends the query again.
     */
    boolean isFristShowFragment = true;

    private TextView tv_insurance_name; // 姓名
    private TextView tv_sex;  // 性别
    private TextView tv_nation; // 民族
    private TextView tv_id_number;  // 身份证号码
    private TextView tv_security_number; // 社会保障号码
    private TextView tv_insured_state;  // 参保状态
    private TextView tv_insured_time; // 参保时间
    private TextView tv_insured_unit; // 参保单位

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_insurance;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFristShowFragment) {
            loginBean = LoginStatusManager.Companion.getInstance().getLoginInfo();
            presenter = new MedicalBasicInsuredInfoPresenter(this);
            // Without stored login info no request is made and the user is asked to log in again;
            // the flag stays true, so the next visible hint tries once more.
            if (loginBean != null) {
                presenter.getMedicalBasicInsured(loginBean.getSfzh(), loginBean.getAccountName());
            } else {
                ToastUtils.INSTANCE.showGravityShortToast(getActivity(), "请重新登录");
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tv_insurance_name = (TextView) mView.findViewById(R.id.tv_insurance_name);
        tv_sex = (TextView) mView.findViewById(R.id.tv_sex);
        tv_nation = (TextView) mView.findViewById(R.id.tv_nation);
        tv_id_number = (TextView) mView.findViewById(R.id.tv_id_number);
        tv_security_number = (TextView) mView.findViewById(R.id.tv_security_number);
        tv_insured_state = (TextView) mView.findViewById(R.id.tv_insured_state);
        tv_insured_time = (TextView) mView.findViewById(R.id.tv_insured_time);
        tv_insured_unit = (TextView) mView.findViewById(R.id.tv_insured_unit);

    }

    private void setdata(MedicalBasicInsuredInfoEntity medicalBasicInsuredInfoEntity) {
        if (medicalBasicInsuredInfoEntity.getData() != null) {
            // Name and ID number pass through JavaStringTool before display, while the other
            // fields are shown as the response gives them.
            tv_insurance_name.setText(JavaStringTool.replaceName(medicalBasicInsuredInfoEntity.getData().getXm())); // 姓名
            tv_sex.setText(medicalBasicInsuredInfoEntity.getData().getSex());    // 性别
            tv_nation.setText(medicalBasicInsuredInfoEntity.getData().getNation());  // 民族
            tv_id_number.setText(JavaStringTool.replaceIdNum(medicalBasicInsuredInfoEntity.getData().getSfzh()));  // 身份证号码
            // The social security number comes from the login info, not from the response, and the
            // view is left unchanged when no login info is stored.
            UserLoginEntity.LoginBean loginInfo = LoginStatusManager.Companion.getInstance().getLoginInfo();
            if (loginInfo != null) {
                tv_security_number.setText(loginInfo.getCardNo());  // 社会保障号码
            }
            tv_insured_state.setText(medicalBasicInsuredInfoEntity.getData().getPersonStatus());    // 参保状态
            tv_insured_time.setText(medicalBasicInsuredInfoEntity.getData().getWorkDate()); // 参保时间
            tv_insured_unit.setText(medicalBasicInsuredInfoEntity.getData().getCompanyName());  // 参保单位
        }
    }


    @Override
    public void onMedicalBasic(MedicalBasicInsuredInfoEntity medicalBasicInsuredInfoEntity) {
        // Cleared before the success check, so a server error message also ends the first-show
        // retries; only onMedicalBasicFail leaves them open.
        isFristShowFragment = false;
        if (medicalBasicInsuredInfoEntity.isSuccess() && medicalBasicInsuredInfoEntity.getData() != null) {
            setdata(medicalBasicInsuredInfoEntity);
        } else {
            ToastUtils.INSTANCE.showGravityShortToast(getActivity(), medicalBasicInsuredInfoEntity.getMessage());
        }
    }

    @Override
    public void onMedicalBasicFail() {
        // A failed request shows a long generic toast, whereas a server-side error in
        // onMedicalBasic shows the server's own message as a short toast.
        ToastUtils.INSTANCE.showGravityLongToast(getActivity(), getString(R.string.base_request_error));
    }
}
