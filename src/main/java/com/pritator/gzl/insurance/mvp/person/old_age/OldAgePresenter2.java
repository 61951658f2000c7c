/*
 * Presenter for the old-age benefit flow: it opens the old-age page before the password check.
 */
package com.pritator.gzl.insurance.mvp.person.old_age;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 老年待遇认定：取得签约号后打开养老保险页面，再核验电子社保卡密码（新的 busiSeq 经场景结果交给页面）
 */
public class OldAgePresenter2 extends OldAgePresenter {
    public OldAgePresenter2(OldAgeContract.View view) {
        super(view);
    }

    @Override
    public void getBusiSeq() {
        // The old-age page starts first and the password check from super starts after it.
        ARouter.getInstance().build("/insurance/OldAgeActivity").navigation();
        super.getBusiSeq();
    }
}
