/*
 * Shows the drug catalogue as a paged list that is searched by name, on top of the shared
 * name-search list. Each page request goes to MedicalDrugPresenter, and its answer is unwrapped
 * into rows and a total count for onPage. A failed request goes to onPageFail.
 */
package com.pritator.gzl.insurance.ui.medical;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.adapter.MedicalDrugAdapter;
import com.pritator.gzl.insurance.bean.MedicalDrugEntity;
import com.pritator.gzl.insurance.mvp.IMedicalDrugView;
import com.pritator.gzl.insurance.mvp.MedicalDrugPresenter;

import java.util.List;

/**
 * 药品目录：按药品名称（zwmc）查询，分页
 */
public class DruglistActivity extends NameSearchListActivity implements IMedicalDrugView {

    private MedicalDrugPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_druglist;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.insurance_druglist_title);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter must exist before super.initView runs, because the parent's initView sends
        // the first request through request().
        presenter = new MedicalDrugPresenter(this);
        super.initView(savedInstanceState);
    }

    @Override
    protected void request(int pageNo, String name) {
        presenter.getMedicalDrug(pageNo, name);
    }

    @Override
    protected void cancel() {
        // Guards a cancel that comes from onDestroy before initView has created the presenter.
        if (presenter != null) {
            presenter.onCancel();
        }
    }

    @Override
    protected BaseQuickAdapter newAdapter(List rows) {
        return new MedicalDrugAdapter(rows);
    }

    @Override
    public void onMedicalDrugSuccess(MedicalDrugEntity entity) {
        // A missing outer data object counts as no page, so onPage shows the message. Otherwise
        // the nested list and count are passed on, and a null inner list adds no rows.
        onPage(entity, entity.getData() != null, entity.getData() == null ? null : entity.getData().getData(),
                entity.getData() == null ? 0 : entity.getData().getCount());
    }

    @Override
    public void onMedicalDrugFail() {
        onPageFail();
    }
}
