/*
 * Collects the second page of a card application: person status, residence nature, phone type,
 * contact phone, industry and occupation. initView takes the shared ApplyCardParam from Const and
 * asks the presenter for five dictionary lists, and each success callback stores its list. A row
 * click opens FilterItemActivity with that list, or re-requests the list under a loading dialog
 * while it is still empty. onActivityResult stores the picked code and shows its name.
 * nextStepConfirm checks the fields in screen order, copies them with fixed values into mParam and
 * opens ApplyShowActivity.
 */
package com.pritator.gzl.register.ui.apply_card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.gzl.base.bean.param.register.ApplyCardParam;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.base.utils.time.TimeUtil;
import com.pritator.gzl.base.widget.ClearEditText;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.bean.ApplyCardSendEntity;
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity;
import com.pritator.gzl.register.mvp.ApplyCardNextPresenter;
import com.pritator.gzl.register.mvp.IApplyCardInfomationNextView;
import com.pritator.gzl.register.network.common.ApiConfig;
import com.pritator.gzl.register.ui.base.MyBaseActivity;
import com.pritator.gzl.register.util.constant.Const;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApplyCardInfoMationActivityNext extends MyBaseActivity implements IApplyCardInfomationNextView {

    private RelativeLayout rel_personnel_status;
    private TextView tv_personnel_status;//人员状态

    private RelativeLayout rel_registered_residence;
    private TextView tv_categroy_filter;//户口性质

    private RelativeLayout rel_phone_type;//电话类型
    private TextView tv_phone_type;

    private ClearEditText et_apply_phone;//联系电话

    private RelativeLayout rel_industry;//行业
    private TextView tv_industry;

    private RelativeLayout rel_Occupation;//职业
    private TextView tv_Occupation;

    /**
     * These are passed as request codes to startActivityForResult, but onActivityResult compares
     * them with the result code it receives.
     */
    public static final int Result_People = 0x0104;
    public static final int Result_Residence = 0x0105;
    public static final int Result_phonetype = 0x0106;
    public static final int Result_industrytype = 0x0107;
    public static final int Result_Occupation = 0x0108;
    ApplyCardNextPresenter presenter;

    /**
     * Selected dictionary codes, where an empty string means nothing was picked yet.
     * nextStepConfirm rejects empty values for every one of these except phoneType.
     */
    private String diccode = "";//人员状态CODE

    private String accountProties = "";//户口性质

    private String phoneType= "";//电话类型

    private String trade ="";//行业

    private String occupation ="";//职业

    /**
     * The lists start empty and are replaced whole by the success callbacks. A row clicked before
     * its list arrives therefore refetches instead of opening the picker.
     */
    private List<ApplyInformationDicListEntity.Bean> PeopleTypeList = new ArrayList<>();
    private List<ApplyInformationDicListEntity.Bean> residenceList = new ArrayList<>();
    private List<ApplyInformationDicListEntity.Bean> phonetypeList = new ArrayList<>();
    private List<ApplyInformationDicListEntity.Bean> industryList = new ArrayList<>();
    private List<ApplyInformationDicListEntity.Bean> OccupationList = new ArrayList<>();

    /**
     * Taken from Const.INSTANCE in initView, then written by onActivityResult for the residence
     * code and by nextStepConfirm for everything else.
     */
    public ApplyCardParam mParam = null ;//申领时候的所有参数。

    @Override
    public int getLayoutId() {
        return R.layout.activity_applycardinfo_next;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.card_apply_title);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        //人员状态
        rel_personnel_status = findViewById(R.id.rel_personnel_status);
        tv_personnel_status = findViewById(R.id.tv_personnel_status);
        //户口性质
        rel_registered_residence = findViewById(R.id.rel_registered_residence);
        tv_categroy_filter = findViewById(R.id.tv_categroy_filter);
        //电话类型
        rel_phone_type = findViewById(R.id.rel_phone_type);
        tv_phone_type = findViewById(R.id.tv_phone_type);
        //联系电话
        et_apply_phone = findViewById(R.id.et_apply_phone);
        //行业
        rel_industry = findViewById(R.id.rel_industry);
        tv_industry = findViewById(R.id.tv_industry);
        //职业
        rel_Occupation = findViewById(R.id.rel_Occupation);
        tv_Occupation = findViewById(R.id.tv_Occupation);

        // This must be set before any picker result arrives, because the residence branch of
        // onActivityResult writes straight into mParam.
        mParam = Const.INSTANCE.getMApplyCardParam();//申领卡参数

        // The five dictionary requests below each answer through their own onXxxSuccess or
        // onXxxFailed callback. Each of those callbacks also dismisses the loading dialog shown by
        // a retry.
        presenter = new ApplyCardNextPresenter(this);
        //获得人员状态类别
        presenter.GetPeopleType("PERSON_STATUS");
        //获得户口档案
        presenter.ResidenceType("REGNATURE");
        //电话类型
        presenter.PhoneTypeType("PHONE_TYPE");
        //行业档案
        presenter.industry("TRADE");
        //职业档案
        presenter.Occupation("OCCUPATION");
        rel_personnel_status.setOnClickListener(new View.OnClickListener() {
            @Override
            //人员状态
            public void onClick(View view) {
                // For example, if the PERSON_STATUS request failed at start, the list is still
                // empty. The click then shows the loading dialog and asks again, and the user must
                // tap a second time once the list has arrived.
                if (PeopleTypeList != null && PeopleTypeList.size() > 0) {
                    Intent intent = new Intent(ApplyCardInfoMationActivityNext.this, FilterItemActivity.class);
                    //单选
                    intent.putExtra(ApiConfig.FILTER_SELECT, 5);
                    intent.putExtra(ApiConfig.FILTER_LIST_DATA, (Serializable) PeopleTypeList);
                    startActivityForResult(intent, Result_People);
                } else {
                    showLoadingDialog();
                    presenter.GetPeopleType("PERSON_STATUS");
                }
            }
        });


        rel_registered_residence.setOnClickListener(new View.OnClickListener() {
            //户口性质
            @Override
            public void onClick(View view) {
                // Same pattern for residence nature: a non-empty list opens the picker with flag
                // 6, and an empty list triggers a new "REGNATURE" request.
                if (residenceList != null && residenceList.size() > 0) {
                    Intent intent = new Intent(ApplyCardInfoMationActivityNext.this, FilterItemActivity.class);
                    //单选
                    intent.putExtra(ApiConfig.FILTER_SELECT, 6);
                    intent.putExtra(ApiConfig.FILTER_LIST_DATA, (Serializable) residenceList);
                    startActivityForResult(intent, Result_Residence);
                } else {
                    showLoadingDialog();
                    presenter.ResidenceType("REGNATURE");
                }
            }
        });

        //电话类型
        rel_phone_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Phone type usually already has a default from onPhonetypeSuccess, but the picker
                // can replace it with another entry.
                if (phonetypeList != null && phonetypeList.size() > 0) {
                    Intent intent = new Intent(ApplyCardInfoMationActivityNext.this, FilterItemActivity.class);
                    //单选
                    intent.putExtra(ApiConfig.FILTER_SELECT, 7);
                    intent.putExtra(ApiConfig.FILTER_LIST_DATA, (Serializable) phonetypeList);
                    startActivityForResult(intent, Result_phonetype);
                } else {
                    showLoadingDialog();
                    presenter.PhoneTypeType("PHONE_TYPE");
                }
            }
        });

        //行业
        rel_industry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Industry follows the same retry-or-pick rule, using the "TRADE" dictionary.
                if (industryList != null && industryList.size() > 0) {
                    Intent intent = new Intent(ApplyCardInfoMationActivityNext.this, FilterItemActivity.class);
                    //单选
                    intent.putExtra(ApiConfig.FILTER_SELECT, 8);
                    intent.putExtra(ApiConfig.FILTER_LIST_DATA, (Serializable) industryList);
                    startActivityForResult(intent, Result_industrytype);
                } else {
                    showLoadingDialog();
                    presenter.industry("TRADE");
                }
            }
        });



        //职业
        rel_Occupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Occupation follows the same retry-or-pick rule, using the "OCCUPATION"
                // dictionary.
                if (OccupationList != null && OccupationList.size() > 0) {
                    Intent intent = new Intent(ApplyCardInfoMationActivityNext.this, FilterItemActivity.class);
                    //单选
                    intent.putExtra(ApiConfig.FILTER_SELECT, 9);
                    intent.putExtra(ApiConfig.FILTER_LIST_DATA, (Serializable) OccupationList);
                    startActivityForResult(intent, Result_Occupation);
                } else {
                    showLoadingDialog();
                    presenter.Occupation("OCCUPATION");
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code not among the five constants leaves every field unchanged and never
        // touches the intent. A cancelled picker is one such case, since Android returns
        // RESULT_CANCELED.
        switch (resultCode) {
            case Result_People://人员状态
                // The picked entry comes back as a serialized Bean under FILTER_SELECT_DATA. Its
                // code is kept for submission and its name is shown in the row.
                ApplyInformationDicListEntity.Bean bean = (ApplyInformationDicListEntity.Bean)intent.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA);
                this.diccode = bean.getCode();
                tv_personnel_status.setText(bean.getName());
                Log.d("输出code","diccode"+diccode);
                break;
            case Result_Residence://户口性质
                ApplyInformationDicListEntity.Bean bean1 = (ApplyInformationDicListEntity.Bean)intent.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA);
                this.accountProties = bean1.getCode();
                tv_categroy_filter.setText(bean1.getName());
                // Only the residence pick also writes into mParam right away, under
                // setAccountProtiesCode. The plain accountProties value is copied later, in
                // nextStepConfirm.
                mParam.setAccountProtiesCode(bean1.getCode());
                Log.d("输出code","accountProties"+accountProties);
                break;
            case Result_phonetype://电话类型
                ApplyInformationDicListEntity.Bean bean2 = (ApplyInformationDicListEntity.Bean)intent.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA);
                this.phoneType = bean2.getCode();
                tv_phone_type.setText(bean2.getName());
                Log.d("输出code","phoneType"+phoneType);
                break;
            case Result_industrytype://行业
                ApplyInformationDicListEntity.Bean bean3 = (ApplyInformationDicListEntity.Bean)intent.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA);
                this.trade = bean3.getCode();
                tv_industry.setText(bean3.getName());
                Log.d("输出code","trade"+trade);
                break;
            case Result_Occupation://职业
                ApplyInformationDicListEntity.Bean bean4 = (ApplyInformationDicListEntity.Bean)intent.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA);
                this.occupation = bean4.getCode();
                tv_Occupation.setText(bean4.getName());
                Log.d("输出code","occupation"+occupation);
                break;
        }

    }

    public void nextStepConfirm(View view) {
        // Checks run in screen order and stop at the first gap, showing a toast. Phone type is not
        // checked here and may be carrying the default from onPhonetypeSuccess.
        if(TextUtils.isEmpty(diccode)){
            ToastUtils.INSTANCE.showGravityShortToast(ApplyCardInfoMationActivityNext.this,getString(R.string.card_apply_personnel_status_hint));
            return;
        }
        if(TextUtils.isEmpty(accountProties)){
            ToastUtils.INSTANCE.showGravityShortToast(ApplyCardInfoMationActivityNext.this,getString(R.string.card_apply_registered_residence_hint));
            return;
        }
        // The phone text is trimmed before the check, so input made only of spaces counts as
        // empty.
        if(TextUtils.isEmpty(et_apply_phone.getText().toString().trim())){
            ToastUtils.INSTANCE.showGravityShortToast(ApplyCardInfoMationActivityNext.this,"请输入联系电话");
            return;
        }
        if(TextUtils.isEmpty(trade)){
            ToastUtils.INSTANCE.showGravityShortToast(ApplyCardInfoMationActivityNext.this,getString(R.string.card_apply_industry_hint));
            return;
        }
        if(TextUtils.isEmpty(occupation)){
            ToastUtils.INSTANCE.showGravityShortToast(ApplyCardInfoMationActivityNext.this,getString(R.string.card_apply_Occupation_hint));

            return;
        }


        //给对象赋值
        if(mParam!=null){
            //人员状态
            mParam.setPersonStatus(diccode);
            //户口性质
            mParam.setAccountProties(accountProties);
            //电话类型
            mParam.setPhoneType(phoneType);
            //联系电话
            mParam.setPhone(et_apply_phone.getText().toString().trim());
            //行业
            mParam.setTrade(trade);
            //职业
            mParam.setOccupation(occupation);

            //国籍
            mParam.setGuojicode("CHN");

            // Nationality is fixed to "CHN" just above. The birthday is then reformatted in place,
            // taking mParam's current value through TimeUtil.changeFormat.
            mParam.setBirthday(TimeUtil.changeFormat(mParam.getBirthday()));
        }
        // Person type is copied from card type, and the apply way is always set to "0".
        mParam.setPersonType(mParam.getCardType());//对象类别
        mParam.setApplyWay("0");//申领方式
        // Debug dump of the assembled parameters under the tag "输出code". The unit, guardian and
        // minor-household lines print only their labels, with no value.
        Log.d("输出code", "国籍：" + mParam.getGuojicode());
        Log.d("输出code", "证件类型：" + mParam.getCertType());
        Log.d("输出code", "证件有效期：" + mParam.getCertValidity());
        Log.d("输出code", "证件号码：" + mParam.getSfzh());
        Log.d("输出code", "姓名：" + mParam.getXm());
        Log.d("输出code", "性别：" + mParam.getSexcode());
        Log.d("输出code", "民族：" + mParam.getNationcode());
        Log.d("输出code", "出生日期：" + mParam.getBirthday());
        Log.d("输出code", "人员状态：" + mParam.getPersonStatus());
        Log.d("输出code", "户口性质：" + mParam.getAccountProties());
        Log.d("输出code", "户口地址：" + mParam.getDomicile());
        Log.d("输出code", "联系电话：" + mParam.getPhone());
        Log.d("输出code", "联系手机：" + mParam.getMobile());
        Log.d("输出code", "通讯地址：" + mParam.getAddress());
        Log.d("输出code", "单位名称：" );
        Log.d("输出code", "监护人证件类型：" );
        Log.d("输出code", "监护人证件号：" );
        Log.d("输出code", "监护人姓名：" );

        Log.d("输出code", "服务银行：" + mParam.getBankCode());
        Log.d("输出code", "参保人相片id：" + mParam.getPhotoBuzId());
        Log.d("输出code", "身份证正面id：" + mParam.getPicupId());
        Log.d("输出code", "身份证反面id：" + mParam.getPicdownId());
        Log.d("输出code", "未成年人户口id：" );
        Log.d("输出code", "人员类别：" + mParam.getPersonType());
        Log.d("输出code", "区县编码：" + mParam.getDistinctCode());
        Log.d("输出code", "网点编码：" + mParam.getAddrOrgCode());
        Log.d("输出code", "卡类别：" + mParam.getCardType());
        Log.d("输出code", "取卡地址简称：" + mParam.getCardAddressShort());
        Log.d("输出code", "职业：" + mParam.getOccupation());
        Log.d("输出code", "行业：" + mParam.getTrade());
        Log.d("输出code", "电话类型：" + mParam.getPhoneType());
        Log.d("输出code", "申领方式：" + mParam.getApplyWay());
        Log.d("输出code", "申领银行：" + mParam.getBankName());

        //传字段
        mParam.setShow_people_state(tv_personnel_status.getText().toString().trim());
        // Display texts are read from each row and stored beside the codes set above, so mParam
        // holds both the code and the visible name for every field.
        mParam.setShow_number_quality(tv_categroy_filter.getText().toString().trim());
        mParam.setShow_phone_state(tv_phone_type.getText().toString().trim());
        mParam.setShow_link_phone(et_apply_phone.getText().toString().trim());
        mParam.setShow_trade(tv_industry.getText().toString().trim());
        mParam.setShow_occupation(tv_Occupation.getText().toString().trim());

        // The intent carries no extras, and the assembled values stay in mParam.
        startActivity(new Intent(ApplyCardInfoMationActivityNext.this,ApplyShowActivity.class));

    }

    @Override
    public void onPeopleSuccess(ApplyInformationDicListEntity data) {
        // The dialog is dismissed whether or not the response succeeded. An unsuccessful response
        // or null data keeps the old list, so a later click refetches while the list is still
        // empty.
        dismissLoadingDialog();
        if (data.isSuccess()) {
            if (data.getData() != null) {
                this.PeopleTypeList = data.getData();

            }
        }
    }

    @Override
    public void onPeopleFailed() {
        // Only the dialog is closed on failure. The list keeps its previous contents, which is
        // empty on a first failure.
        dismissLoadingDialog();
    }


    @Override
    public void onResidenceSuccess(ApplyInformationDicListEntity data) {
        // Stores the residence dictionary only when the response reports success and carries data.
        dismissLoadingDialog();
        if (data.isSuccess()) {
            if (data.getData() != null) {
                this.residenceList = data.getData();
            }
        }
    }

    @Override
    public void onResidenceFailed() {
        dismissLoadingDialog();
    }

    @Override
    public void onPhonetypeSuccess(ApplyInformationDicListEntity data) {
        // Stores the phone-type dictionary and then picks a default entry from it, as described at
        // the loop below.
        dismissLoadingDialog();
        if (data.isSuccess()) {
            if (data.getData() != null) {
                this.phonetypeList = data.getData();
                //设置默认值
                for (int i = 0; i < phonetypeList.size(); i++) {
                    if(phonetypeList.get(i).getName().equals("住宅")){
                        tv_phone_type.setText("住宅");
                        phoneType = phonetypeList.get(i).getCode();
                    }
                }
            }
        }
    }

    @Override
    public void onPhonetypeFailed() {
        dismissLoadingDialog();
    }

    @Override
    public void onIndustrySuccess(ApplyInformationDicListEntity data) {
        // Stores the industry dictionary under the same success-and-data rule as the other lists.
        dismissLoadingDialog();
        if (data.isSuccess()) {
            if (data.getData() != null) {
                this.industryList = data.getData();
            }
        }
    }

    @Override
    public void onIndustryFailed() {
        dismissLoadingDialog();
    }

    @Override
    public void onOccupationSuccess(ApplyInformationDicListEntity data) {
        // Stores the occupation dictionary under the same success-and-data rule as the other
        // lists.
        dismissLoadingDialog();
        if (data.isSuccess()) {
            if (data.getData() != null) {
                this.OccupationList = data.getData();
            }
        }
    }

    @Override
    public void onOccupationFailed() {
        dismissLoadingDialog();
    }

    /**
     * Left empty; nothing on this screen sends the application, so these two interface callbacks
     * do nothing here.
     */
    @Override
    public void onApplyCardSendSuccess(ApplyCardSendEntity applyCardSendEntity) {

    }

    @Override
    public void onApplyCardFailed() {

    }
}
