/*
 * Collects the district, card type and service bank picks, plus a company code and name, for a
 * social security card application. It then writes them into the ApplyCardParam shared through
 * Const and opens ApplyCardInfoMationActivityNext. initView asks ApplyCardPresenter for the three
 * option lists, and the presenter callbacks replace the cached lists. Each row click either opens
 * FilterItemActivity with its cached list or, if the list is empty, shows a loading dialog and
 * asks for it again. Picks come back through onActivityResult, and nextStepConfirm checks every
 * field before anything is saved.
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
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.bean.AllDictionaryEntity;
import com.pritator.gzl.register.bean.ApplyInformationEntity;
import com.pritator.gzl.register.bean.AreaEntity;
import com.pritator.gzl.register.mvp.ApplyCardPresenter;
import com.pritator.gzl.register.mvp.IApplyCardInfomationView;
import com.pritator.gzl.register.network.common.ApiConfig;
import com.pritator.gzl.register.ui.base.MyBaseActivity;
import com.pritator.gzl.register.util.constant.Const;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des : 社保卡申请-info
 */
public class ApplyCardInfomaionActivity extends MyBaseActivity implements IApplyCardInfomationView {

    private RelativeLayout rel_area, rel_category, rel_bank, rel_card_company;
    private TextView tv_district_filter, tv_categroy_filter, tv_bank_filter, tv_card_company_filter;
    private TextView tv_card_company_code, tv_card_company_name;

    ApplyCardPresenter presenter;

    /**
     * The codes picked in FilterItemActivity. An empty string means nothing has been chosen yet,
     * which is what nextStepConfirm tests with TextUtils.isEmpty.
     */
    private String areaCode = "", bankCode = "", companyCode = "",companyName="", AlldicCode = "";
    private int select = 0;

    /**
     * Option lists start empty, so a row click before its callback arrives re-requests the data
     * instead of opening the picker.
     */
    private List<AreaEntity.Bean> districtList = new ArrayList<>();
    private List<AllDictionaryEntity.Bean> BankList = new ArrayList<>();
    private List<ApplyInformationEntity.Bean> CompanyList = new ArrayList<>();
    private List<AllDictionaryEntity.Bean> cardTypeList = new ArrayList<>();

    /**
     * Shared with the other screens of this flow through Const.INSTANCE; this screen edits it in
     * place rather than passing it in an Intent.
     */
    public ApplyCardParam mParam = null;

    @Override
    public void setTitleBar(TitleBar titlebar) {
        super.setTitleBar(titlebar);
        titlebar.setTitle(R.string.card_apply_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infomation;
    }

    /*
     * 初始化控件
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mParam = Const.INSTANCE.getMApplyCardParam();

        rel_area = findViewById(R.id.rel_area);
        tv_district_filter = findViewById(R.id.tv_district_filter);

        rel_category = findViewById(R.id.rel_category);
        tv_categroy_filter = findViewById(R.id.tv_categroy_filter);

        rel_bank = findViewById(R.id.rel_bank);
        tv_bank_filter = findViewById(R.id.tv_bank_filter);

        rel_card_company = findViewById(R.id.rel_card_company);
        tv_card_company_filter = findViewById(R.id.tv_card_company_filter);

        tv_card_company_code = findViewById(R.id.tv_apply_company_code);
        tv_card_company_name = findViewById(R.id.tv_apply_company_name);
        tv_card_company_code.setText(mParam.getSfzh());

        // All three requests go out together without a loading dialog, and each reply fills its
        // own list in the matching callback below.
        presenter = new ApplyCardPresenter(this);
        presenter.getDistinctTreeByID("220381");
        presenter.getAllDictionary("CARDTYPE");
        presenter.getBank("UN_BANK");


        rel_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a loaded list, the picker gets filter type 1 and request code 0x100;
                // otherwise the user has to tap again once the reload finishes.
                if (districtList != null && districtList.size() > 0) {
                    Intent intent = new Intent(ApplyCardInfomaionActivity.this, FilterItemActivity.class);
                    intent.putExtra(ApiConfig.FILTER_SELECT, 1);
                    intent.putExtra(ApiConfig.FILTER_LIST_DATA, (Serializable) districtList);
                    startActivityForResult(intent, 0x100);

                } else {
                    showLoadingDialog();
                    presenter.getDistinctTreeByID("220381");
                }
            }
        });

        rel_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filter type 14 and code 0x113 pair with the card-type branch in
                // onActivityResult.
                if (cardTypeList != null && cardTypeList.size() > 0) {
                    Intent intent = new Intent(ApplyCardInfomaionActivity.this, FilterItemActivity.class);
                    intent.putExtra(ApiConfig.FILTER_SELECT, 14);
                    intent.putExtra(ApiConfig.FILTER_LIST_DATA, (Serializable) cardTypeList);
                    startActivityForResult(intent, 0x113);
                } else {
                    showLoadingDialog();
                    presenter.getAllDictionary("CARDTYPE");
                }
            }
        });

        rel_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filter type 2 and code 0x101 pair with the bank branch in onActivityResult.
                if (BankList != null && BankList.size() > 0) {
                    Intent intent = new Intent(ApplyCardInfomaionActivity.this, FilterItemActivity.class);
                    intent.putExtra(ApiConfig.FILTER_SELECT, 2);
                    intent.putExtra(ApiConfig.FILTER_LIST_DATA, (Serializable) BankList);
                    startActivityForResult(intent, 0x101);
                } else {
                    showLoadingDialog();
                    presenter.getBank("UN_BANK");
                }
            }
        });


    }

    /*
     * 设置上次填写的数据
    */
    private void setContent() {
        // If either company field is missing, only the code field is prefilled from sfzh;
        // otherwise all five displayed values are restored from the show_ and company fields that
        // nextStepConfirm saved.
        if (mParam.getCompanyCode()==null||mParam.getCompanyName()==null){
            tv_card_company_code.setText(mParam.getSfzh());
        }else{
            tv_district_filter.setText(mParam.getShow_distinctCode());
            tv_categroy_filter.setText(mParam.getShow_card_category());
            tv_bank_filter.setText(mParam.getBankName());
            tv_card_company_code.setText(mParam.getCompanyCode());
            tv_card_company_name.setText(mParam.getCompanyName());
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, so the picker must finish with 0x100, 0x101 or 0x113 as its
        // result code; any other value falls through without reading data.
        switch (resultCode) {
            case 0x100:
                AreaEntity.Bean mAreaBean = (AreaEntity.Bean) data.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA);
                areaCode = mAreaBean.getCode();
                tv_district_filter.setText(mAreaBean.getText());
                // The district label is also put into the company name field, which
                // nextStepConfirm later saves as the company name.
                tv_card_company_name.setText(mAreaBean.getText());

                Log.d("输出code", "areaCode" + areaCode);
                break;
            case 0x101:
                AllDictionaryEntity.Bean mBankBean = (AllDictionaryEntity.Bean) data.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA);
                bankCode = mBankBean.getCode();
                tv_bank_filter.setText(mBankBean.getName());
                // The bank name goes into the shared parameter right away, while the other picks
                // are only written in nextStepConfirm.
                mParam.setBankName(""+mBankBean.getName());
                Log.d("输出code", "bankCode" + bankCode);


                break;

            case 0x113:
                AllDictionaryEntity.Bean mAllDicBean = (AllDictionaryEntity.Bean) data.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA);
                AlldicCode = mAllDicBean.getCode();
                tv_categroy_filter.setText(mAllDicBean.getName());
                Log.d("输出code", "AlldicCode" + AlldicCode);
                break;
        }
    }


    /**
     * 下一步
     *
     * @param view
     */
    public void nextStepConfirm(View view) {

        if (mParam == null) return;

        // Checks run in screen order and the first failure shows its toast and returns, so mParam
        // is left unchanged; for example, with district and card type chosen but no bank, only the
        // bank hint appears.
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtils.INSTANCE.showGravityShortToast(
                    this,
                    getString(R.string.card_apply_district_filter_hint));
            return;
        }

        if (TextUtils.isEmpty(AlldicCode)) {
            ToastUtils.INSTANCE.showGravityShortToast(
                    this,
                    getString(R.string.card_category_hint));
            return;
        }

        if (TextUtils.isEmpty(bankCode)) {
            ToastUtils.INSTANCE.showGravityShortToast(
                    this,
                    getString(R.string.card_apply_bank_filter_hint));
            return;
        }

        if (TextUtils.isEmpty(tv_card_company_code.getText().toString().trim())) {
            ToastUtils.INSTANCE.showGravityShortToast(
                    this,
                    getString(R.string.card_company_num_hint));
            return;
        }

        if (TextUtils.isEmpty(tv_card_company_name.getText().toString().trim())) {
            ToastUtils.INSTANCE.showGravityShortToast(
                    this,
                    getString(R.string.card_company_name_hint));
            return;
        }


        // Codes are stored for submission, and the visible texts go into the show_ fields so
        // setContent can redisplay them later.
        mParam.setDistinctCode(areaCode);
        mParam.setCardType(AlldicCode);
        mParam.setBankCode(bankCode);
        mParam.setAddrOrgCode(companyCode);
        mParam.setCardAddressShort(companyName);

        mParam.setShow_distinctCode(tv_district_filter.getText().toString().trim());
        mParam.setShow_card_category(tv_categroy_filter.getText().toString().trim());
        mParam.setShow_service_bank(tv_bank_filter.getText().toString().trim());
        mParam.setShow_cardAddress(tv_card_company_filter.getText().toString().trim());

        mParam.setCompanyCode(tv_card_company_code.getText().toString().trim());
        mParam.setCompanyName(tv_card_company_name.getText().toString().trim());

        // No extras are passed; the next screen works from the shared parameter object.
        startActivity(new Intent(this, ApplyCardInfoMationActivityNext.class));

    }


    @Override
    public void onSuccess(AllDictionaryEntity entity) {
        // This callback carries the bank list. The dialog is dismissed even when none was shown,
        // and the cached list is only replaced on a successful, non-null reply.
        dismissLoadingDialog();
        if (entity.isSuccess()) {
            if (entity.getData() != null) {
                Log.d("输出", entity.getData().size() + "--");
                BankList = entity.getData();
            }

        }

    }


    @Override
    public void onFailed() {
        // The cached list stays as it was, so an empty list makes the next row click retry.
        dismissLoadingDialog();
    }


    @Override
    public void onALLDicSuccess(AllDictionaryEntity entity) {
        dismissLoadingDialog();
        if (entity.isSuccess()) {
            if (entity.getData() != null) {
                // Fills the card-type list used by the category row; a failed or empty reply keeps
                // the old list.
                cardTypeList = entity.getData();
            }
        }
    }

    @Override
    public void onAllDicFailed() {
        dismissLoadingDialog();
    }

    @Override
    public void onAreaSuccess(AreaEntity entity) {
        dismissLoadingDialog();
        if (entity.isSuccess()) {
            // Area replies carry their items in getResult rather than getData.
            if (entity.getResult() != null) {
                districtList = entity.getResult();
            }
        }
    }

    @Override
    public void onAreaFailed() {
        dismissLoadingDialog();
    }

}
