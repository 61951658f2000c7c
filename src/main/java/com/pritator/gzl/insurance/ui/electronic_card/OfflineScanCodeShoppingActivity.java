/*
 * The scan-to-buy screen: the same layout and QR button as offline settlement, with a different
 * title.
 */
package com.pritator.gzl.insurance.ui.electronic_card;

import com.pritator.gzl.insurance.R;

/**
 * 线下扫码购药：在定点药店出示电子社保卡二维码完成支付
 */
public class OfflineScanCodeShoppingActivity extends OfflineMedicalInsuranceSettlementActivity {

    @Override
    protected int getTitleId() {
        return R.string.insurance_offline_shopping_title;
    }
}
