/*
 * Reuses OldAgePresenter but overrides getBusiSeq. Instead of the inherited behaviour, it opens
 * the ElectronicValidatePwdForQRActivity route through ARouter.
 */
package com.pritator.gzl.insurance.mvp.electronic_card;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pritator.gzl.insurance.mvp.person.old_age.OldAgeContract;
import com.pritator.gzl.insurance.mvp.person.old_age.OldAgePresenter;

public class QRShowPresenter extends OldAgePresenter {
    public QRShowPresenter(OldAgeContract.View view) {
        super(view);
    }

    @Override
    public void getBusiSeq() {
        ARouter.getInstance().build("/electronic/ElectronicValidatePwdForQRActivity").navigation();
    }
}
