/*
 * Presenter for payment details: it reuses the requests of OldAgePresenter but changes getBusiSeq.
 */
package com.pritator.gzl.insurance.mvp.security;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pritator.gzl.insurance.mvp.person.old_age.OldAgeContract;
import com.pritator.gzl.insurance.mvp.person.old_age.OldAgePresenter;

/**
 * 缴费明细：取得签约号后打开社保缴费详情页面，再核验电子社保卡密码（新的 busiSeq 经场景结果交给页面）
 */
public class MySocialSecurityPresenter extends OldAgePresenter {
    public MySocialSecurityPresenter(OldAgeContract.View view) {
        super(view);
    }

    @Override
    public void getBusiSeq() {
        // The payment details page starts first, then the password check from super, so the check
        // is the last screen started.
        ARouter.getInstance().build("/insurance/SocialSecurityPaymentDetails").navigation();
        super.getBusiSeq();
    }
}
