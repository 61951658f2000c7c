package com.pritator.gzl.insurance.ui.pension;

/**
 * 电子社保卡业务的第一步：首次显示时查询签约流水号，成功后 UrlGetBaseActivity.onCallSuccess
 * 接着取业务流水号（oldAgePresenter.getBusiSeq），场景结果到达后由子类收尾。
 */
public abstract class UrlGetBase2Activity extends UrlGetBaseActivity {

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after the subclass's onCreate has put its own presenter in place
        if (isFirstOnStart) {
            isFirstOnStart = false;
            showLoadingDialog();
            oldAgePresenter.getEleCardUserInfo();
        }
    }
}
