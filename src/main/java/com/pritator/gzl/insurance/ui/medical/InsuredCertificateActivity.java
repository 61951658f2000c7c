/*
 * Shows the signed-in user's medical insurance certificate as a read-only sheet of labelled text
 * fields. initView creates a MedicalInsuredCertificatePresenter, reads the ID number and account
 * name from LoginStatusManager's login info, asks the presenter for the certificate, then binds
 * the TextViews and shows a cancelable loading dialog. The presenter answers through the
 * IMedicalInsuredCertificateView callbacks. onMedicalBasic dismisses the dialog and, when the
 * reply holds at least one record, setdata copies the first record into the views.
 * onMedicalBasicFail dismisses the dialog and toasts a generic request error, and onDestroy
 * cancels the presenter's tagged work before the base teardown.
 */
package com.pritator.gzl.insurance.ui.medical;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pritator.gzl.base.base.BaseActivity;
import com.pritator.gzl.base.utils.JavaStringTool;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.bean.MedicalInsuredCertificateEnitity;
import com.pritator.gzl.insurance.mvp.IMedicalInsuredCertificateView;
import com.pritator.gzl.insurance.mvp.MedicalInsuredCertificatePresenter;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;

public class InsuredCertificateActivity extends BaseActivity implements IMedicalInsuredCertificateView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_insured_certificate;
    }
    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.medical_Insured_certificate_title);
    }
    /**
     * Created in initView with this activity as its view, so results come back through
     * onMedicalBasic or onMedicalBasicFail.
     */
    MedicalInsuredCertificatePresenter presenter;
    /**
     * Login info captured once in initView; when it is null no certificate request is made.
     */
    UserLoginEntity.LoginBean loginBean;
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        presenter = new MedicalInsuredCertificatePresenter(this);
        loginBean = LoginStatusManager.Companion.getInstance().getLoginInfo();
        // The request takes the ID number (getSfzh) first and the account name second.
        if (loginBean != null) presenter.getMedicalInsuredCertificate(loginBean.getSfzh(),loginBean.getAccountName());
        // Each view is looked up once here and reused by setdata, which expects all of them to be
        // bound.
        tv_certificate_name=findViewById(R.id.tv_certificate_name);
        tv_certificate_gender=findViewById(R.id.tv_certificate_gender);
        tv_certificate_idNumber =findViewById(R.id.tv_certificate_idNumber);
        tv_certificate_birthDate=findViewById(R.id.tv_certificate_birthDate);
        tv_certificate_companyName=findViewById(R.id.tv_certificate_companyName);
        tv_certificate_insuredStatus=findViewById(R.id.tv_certificate_insuredStatus);
        tv_certificate_personnelStatus=findViewById(R.id.tv_certificate_personnelStatus);
        tv_certificate_medicalInsuranceNo=findViewById(R.id.tv_certificate_medicalInsuranceNo);
        tv_certificate_medicalInsuranceType=findViewById(R.id.tv_certificate_medicalInsuranceType);
        tv_certificate_insuredTimeOfBMI=findViewById(R.id.tv_certificate_insuredTimeOfBMI);
        tv_certificate_paymentStartTimeOfBMI=findViewById(R.id.tv_certificate_paymentStartTimeOfBMI);
        tv_certificate_paymentEndTimeOfBMI=findViewById(R.id.tv_certificate_paymentEndTimeOfBMI);
        tv_certificate_paymentMonthOfBMI=findViewById(R.id.tv_certificate_paymentMonthOfBMI);
        tv_certificate_treatmentFlagOfBMI=findViewById(R.id.tv_certificate_treatmentFlagOfBMI);
        tv_certificate_insuredTimeOfMI=findViewById(R.id.tv_certificate_insuredTimeOfMI);
        tv_certificate_paymentStartTimeOfMI=findViewById(R.id.tv_certificate_paymentStartTimeOfMI);
        tv_certificate_paymentEndTimeOfMI=findViewById(R.id.tv_certificate_paymentEndTimeOfMI);
        tv_certificate_paymentMonthOfMI=findViewById(R.id.tv_certificate_paymentMonthOfMI);
        tv_certificate_treatmentFlagOfMI=findViewById(R.id.tv_certificate_treatmentFlagOfMI);
        tv_certificate_insuredTimeOfEII=findViewById(R.id.tv_certificate_insuredTimeOfEII);
        tv_certificate_paymentStartTimeOfEII=findViewById(R.id.tv_certificate_paymentStartTimeOfEII);
        tv_certificate_paymentEndTimeOfEII=findViewById(R.id.tv_certificate_paymentEndTimeOfEII);
        tv_certificate_paymentMonthOfEII=findViewById(R.id.tv_certificate_paymentMonthOfEII);
        tv_certificate_treatmentFlagOfEII=findViewById(R.id.tv_certificate_treatmentFlagOfEII);
        tv_certificate_insuredTimeOfLMI=findViewById(R.id.tv_certificate_insuredTimeOfLMI);
        tv_certificate_paymentStartTimeOfLMI=findViewById(R.id.tv_certificate_paymentStartTimeOfLMI);
        tv_certificate_paymentEndTimeOfLMI=findViewById(R.id.tv_certificate_paymentEndTimeOfLMI);
        tv_certificate_paymentMonthOfLMI=findViewById(R.id.tv_certificate_paymentMonthOfLMI);
        tv_certificate_treatmentFlagOfLMI=findViewById(R.id.tv_certificate_treatmentFlagOfLMI);
        tv_certificate_insuredTimeOfRMI=findViewById(R.id.tv_certificate_insuredTimeOfRMI);
        tv_certificate_paymentStartTimeOfRMI=findViewById(R.id.tv_certificate_paymentStartTimeOfRMI);
        tv_certificate_paymentEndTimeOfRMI=findViewById(R.id.tv_certificate_paymentEndTimeOfRMI);
        tv_certificate_paymentMonthOfRMI=findViewById(R.id.tv_certificate_paymentMonthOfRMI);
        tv_certificate_treatmentFlagOfRMI=findViewById(R.id.tv_certificate_treatmentFlagOfRMI);
        tv_certificate_printTime=findViewById(R.id.tv_certificate_printTime);
        // Because the dialog is cancelable, the user can close it while waiting; each of the two
        // result callbacks also dismisses it.
        showLoadingDialogCanCancelable();

    }
    /**
     * Fills every certificate view from a single record. It needs enitity.getData().getData() to
     * be a non-empty list, which onMedicalBasic checks before calling; only index 0 is shown, and
     * any further records are ignored.
     */
    private void setdata(MedicalInsuredCertificateEnitity enitity) {
        MedicalInsuredCertificateEnitity.PageBean.ListBean bean = enitity.getData().getData().get(0);

        // Each field follows the same rule: TextUtils.isEmpty is true for both null and "", and in
        // that case "-" is shown, otherwise the value. The name and ID number also go through
        // JavaStringTool before display.
        tv_certificate_name.setText(TextUtils.isEmpty(bean.getName()) ? "-" : JavaStringTool.replaceName(bean.getName()));
        tv_certificate_gender.setText(TextUtils.isEmpty(bean.getGender())?"-":bean.getGender());
        // For example, an empty idNumber shows "-", while a non-empty one is shown as whatever
        // JavaStringTool.replaceIdNum returns for it.
        tv_certificate_idNumber.setText(TextUtils.isEmpty(bean.getIdNumber())?"-": JavaStringTool.replaceIdNum(bean.getIdNumber()));
        tv_certificate_birthDate.setText(TextUtils.isEmpty(bean.getBirthDate())?"-":bean.getBirthDate());
        // Unlike the other fields, an empty company name leaves the view blank ("") rather than
        // showing "-".
        tv_certificate_companyName.setText(TextUtils.isEmpty(bean.getCompanyName())?"":bean.getCompanyName());
        tv_certificate_insuredStatus.setText(TextUtils.isEmpty(bean.getInsuredStatus())?"-":bean.getInsuredStatus());
        tv_certificate_personnelStatus.setText(TextUtils.isEmpty(bean.getPersonnelStatus())?"-":bean.getPersonnelStatus());
        tv_certificate_medicalInsuranceNo.setText(TextUtils.isEmpty(bean.getMedicalInsuranceNo())?"-":bean.getMedicalInsuranceNo());
        tv_certificate_medicalInsuranceType.setText(TextUtils.isEmpty(bean.getMedicalInsuranceType())?"-":bean.getMedicalInsuranceType());
        // The BMI, MI, EII, LMI and RMI suffixes each cover five views in the order of the field
        // declarations, and each view falls back to "-".
        tv_certificate_insuredTimeOfBMI.setText(TextUtils.isEmpty(bean.getInsuredTimeOfBMI())?"-":bean.getInsuredTimeOfBMI());
        tv_certificate_paymentStartTimeOfBMI.setText(TextUtils.isEmpty(bean.getPaymentStartTimeOfBMI())?"-":bean.getPaymentStartTimeOfBMI());
        tv_certificate_paymentEndTimeOfBMI.setText(TextUtils.isEmpty(bean.getPaymentEndTimeOfBMI())?"-":bean.getPaymentEndTimeOfBMI());
        tv_certificate_paymentMonthOfBMI.setText(TextUtils.isEmpty(bean.getPaymentMonthOfBMI())?"-":bean.getPaymentMonthOfBMI());
        tv_certificate_treatmentFlagOfBMI.setText(TextUtils.isEmpty(bean.getTreatmentFlagOfBMI())?"-":bean.getTreatmentFlagOfBMI());
        tv_certificate_insuredTimeOfMI.setText(TextUtils.isEmpty(bean.getInsuredTimeOfMI())?"-":bean.getInsuredTimeOfMI());
        tv_certificate_paymentStartTimeOfMI.setText(TextUtils.isEmpty(bean.getPaymentStartTimeOfMI())?"-":bean.getPaymentStartTimeOfMI());
        tv_certificate_paymentEndTimeOfMI.setText(TextUtils.isEmpty(bean.getPaymentEndTimeOfMI())?"-":bean.getPaymentEndTimeOfMI());
        tv_certificate_paymentMonthOfMI.setText(TextUtils.isEmpty(bean.getPaymentMonthOfMI())?"-":bean.getPaymentMonthOfMI());
        tv_certificate_treatmentFlagOfMI.setText(TextUtils.isEmpty(bean.getTreatmentFlagOfMI())?"-":bean.getTreatmentFlagOfMI());
        tv_certificate_insuredTimeOfEII.setText(TextUtils.isEmpty(bean.getInsuredTimeOfEII())?"-":bean.getInsuredTimeOfEII());
        tv_certificate_paymentStartTimeOfEII.setText(TextUtils.isEmpty(bean.getPaymentStartTimeOfEII())?"-":bean.getPaymentStartTimeOfEII());
        tv_certificate_paymentEndTimeOfEII.setText(TextUtils.isEmpty(bean.getPaymentEndTimeOfEII())?"-":bean.getPaymentEndTimeOfEII());
        tv_certificate_paymentMonthOfEII.setText(TextUtils.isEmpty(bean.getPaymentMonthOfEII())?"-":bean.getPaymentMonthOfEII());
        tv_certificate_treatmentFlagOfEII.setText(TextUtils.isEmpty(bean.getTreatmentFlagOfEII())?"-":bean.getTreatmentFlagOfEII());
        tv_certificate_insuredTimeOfLMI.setText(TextUtils.isEmpty(bean.getInsuredTimeOfLMI())?"-":bean.getInsuredTimeOfLMI());
        tv_certificate_paymentStartTimeOfLMI.setText(TextUtils.isEmpty(bean.getPaymentStartTimeOfLMI())?"-":bean.getPaymentStartTimeOfLMI());
        tv_certificate_paymentEndTimeOfLMI.setText(TextUtils.isEmpty(bean.getPaymentEndTimeOfLMI())?"-":bean.getPaymentEndTimeOfLMI());
        tv_certificate_paymentMonthOfLMI.setText(TextUtils.isEmpty(bean.getPaymentMonthOfLMI())?"-":bean.getPaymentMonthOfLMI());
        tv_certificate_treatmentFlagOfLMI.setText(TextUtils.isEmpty(bean.getTreatmentFlagOfLMI())?"-":bean.getTreatmentFlagOfLMI());
        tv_certificate_insuredTimeOfRMI.setText(TextUtils.isEmpty(bean.getInsuredTimeOfRMI())?"-":bean.getInsuredTimeOfRMI());
        tv_certificate_paymentStartTimeOfRMI.setText(TextUtils.isEmpty(bean.getPaymentStartTimeOfRMI()) ?"-":bean.getPaymentStartTimeOfRMI());
        tv_certificate_paymentEndTimeOfRMI.setText(TextUtils.isEmpty(bean.getPaymentEndTimeOfRMI())?"-":bean.getPaymentEndTimeOfRMI());
        tv_certificate_paymentMonthOfRMI.setText(TextUtils.isEmpty(bean.getPaymentMonthOfRMI())?"-":bean.getPaymentMonthOfRMI());
        tv_certificate_treatmentFlagOfRMI.setText(TextUtils.isEmpty(bean.getTreatmentFlagOfRMI())?"-":bean.getTreatmentFlagOfRMI());
        // The condition is written the other way round, but the rule is the same: a non-empty
        // print time is shown, otherwise "-".
        tv_certificate_printTime.setText(!TextUtils.isEmpty(bean.getPrintTime())?bean.getPrintTime():"-");
    }
    private TextView tv_certificate_name;//姓名
    private TextView tv_certificate_gender;//性别
    private TextView tv_certificate_idNumber;//证件号码
    private TextView tv_certificate_birthDate;//出生日期
    private TextView tv_certificate_companyName;//单位名称
    private TextView tv_certificate_insuredStatus;//参保状态
    private TextView tv_certificate_personnelStatus;//人员参保状态
    private TextView tv_certificate_medicalInsuranceNo;//医保编号
    private TextView tv_certificate_medicalInsuranceType;//医保类型


    private TextView tv_certificate_insuredTimeOfBMI;//BMI起参保时间
    private TextView tv_certificate_paymentStartTimeOfBMI;//BMI缴费开始时间
    private TextView tv_certificate_paymentEndTimeOfBMI;//BMI计算缴费止年月
    private TextView tv_certificate_paymentMonthOfBMI;//BMI累计缴费月数
    private TextView tv_certificate_treatmentFlagOfBMI;//BMI待遇享受标识


    private TextView tv_certificate_insuredTimeOfMI;//MI起参保时间
    private TextView tv_certificate_paymentStartTimeOfMI;//MI缴费开始时间
    private TextView tv_certificate_paymentEndTimeOfMI;//MI计算缴费止年月
    private TextView tv_certificate_paymentMonthOfMI;//MI累计缴费月数
    private TextView tv_certificate_treatmentFlagOfMI;//MI待遇享受标识

    private TextView tv_certificate_insuredTimeOfEII;//EII起参保时间
    private TextView tv_certificate_paymentStartTimeOfEII;//EII缴费开始时间
    private TextView tv_certificate_paymentEndTimeOfEII;//EII计算缴费止年月
    private TextView tv_certificate_paymentMonthOfEII;//EII累计缴费月数
    private TextView tv_certificate_treatmentFlagOfEII;//EII待遇享受标识

    private TextView tv_certificate_insuredTimeOfLMI;//LMI起参保时间
    private TextView tv_certificate_paymentStartTimeOfLMI;//LMI缴费开始时间
    private TextView tv_certificate_paymentEndTimeOfLMI;//LMI计算缴费止年月
    private TextView tv_certificate_paymentMonthOfLMI;//LMI累计缴费月数
    private TextView tv_certificate_treatmentFlagOfLMI;//LMI待遇享受标识

    private TextView tv_certificate_insuredTimeOfRMI;//RMI起参保时间
    private TextView tv_certificate_paymentStartTimeOfRMI;//RMI缴费开始时间
    private TextView tv_certificate_paymentEndTimeOfRMI;//RMI计算缴费止年月
    private TextView tv_certificate_paymentMonthOfRMI;//RMI累计缴费月数
    private TextView tv_certificate_treatmentFlagOfRMI;//RMI待遇享受标识
    /**
     * The print time has no field note; setdata fills it last with the same "-" fallback.
     */
    private TextView tv_certificate_printTime;

    /**
     * A successful reply whose data holds a non-empty record list fills the screen. A successful
     * reply with an empty list toasts a fixed no-data message. A reply not marked successful, or
     * with null data, toasts the reply's own message.
     */
    @Override
    public void onMedicalBasic(MedicalInsuredCertificateEnitity enitity) {
        dismissLoadingDialog();
        if (enitity.isSuccess() && enitity.getData()!= null) {
            // The size check here is what keeps setdata's get(0) from running on an empty list.
            if (enitity.getData() != null && enitity.getData().getData().size()>0) {
                setdata(enitity);
            } else {
                ToastUtils.INSTANCE.showGravityShortToast(this,"暂无参保凭证信息");
            }
        } else {
            // Reached when isSuccess() is false or getData() is null; the toast shows whatever
            // getMessage returns.
            ToastUtils.INSTANCE.showGravityShortToast(this, enitity.getMessage());
        }
    }

    /**
     * Called when the request produced no usable reply. It only dismisses the dialog and shows
     * base_request_error as a long toast, leaving the views as laid out.
     */
    @Override
    public void onMedicalBasicFail() {
        dismissLoadingDialog();
        ToastUtils.INSTANCE.showGravityLongToast(this, getString(R.string.base_request_error));
    }

    @Override
    protected void onDestroy() {
        // The null check covers teardown that happens before initView has created the presenter.
        if(presenter != null) {
            presenter.cancelTag();
        }
        super.onDestroy();
    }
}
