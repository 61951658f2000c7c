/*
 * Screen with a single button that opens the QR code display route. The title comes from
 * getTitleId, so a subclass can change only the title while keeping the layout and button
 * behavior.
 */
package com.pritator.gzl.insurance.ui.electronic_card;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pritator.gzl.base.base.BaseActivity;
import com.pritator.gzl.base.widget.SingleClickListener;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.R;

/**
 * 线下医保结算：在定点医药机构出示电子社保卡二维码完成结算
 */
public class OfflineMedicalInsuranceSettlementActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_offline;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        // Reads the title through the overridable method rather than a fixed resource.
        titleBar.setTitle(getTitleId());
    }

    /**
     * Subclasses override this to change the title; everything else is inherited.
     */
    protected int getTitleId() {
        return R.string.insurance_offline_settlement_title;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Looks up the button after super.initView has run.
        findViewById(R.id.btn_show_code).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/insurance/FirstStepQRShowActivity").navigation();
            }
        });
    }
}
