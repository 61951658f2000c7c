/*
 * Hospital search list built on NameSearchListActivity. The base calls request and cancel with a
 * page number and name. The presenter answers through the two callbacks, which hand the page to
 * onPage or onPageFail. newAdapter supplies the row adapter.
 */
package com.pritator.gzl.insurance.ui.medical;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.adapter.MedicalDesignateHospitalAdapter;
import com.pritator.gzl.insurance.bean.MedicalDesignateHospitalEntity;
import com.pritator.gzl.insurance.mvp.IMedicalDesignateHospitalView;
import com.pritator.gzl.insurance.mvp.MedicalDesignateHospitalPresenter;

import java.util.List;

/**
 * 定点医院：按医院名称（jgmc）查询，分页
 */
public class DesignatedHospitalActivity extends NameSearchListActivity implements IMedicalDesignateHospitalView {

    private MedicalDesignateHospitalPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_designated_hospital;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.insurance_designated_hospital_title);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created before super.initView, so the presenter exists if the base class calls request
        // during initialization. cancel still checks for null in case it runs before this point.
        presenter = new MedicalDesignateHospitalPresenter(this);
        super.initView(savedInstanceState);
    }

    @Override
    protected void request(int pageNo, String name) {
        // Forwards the page number and name unchanged to the presenter.
        presenter.getMedicalDesignateHospital(pageNo, name);
    }

    @Override
    protected void cancel() {
        if (presenter != null) {
            presenter.cancelTag();
        }
    }

    @Override
    protected BaseQuickAdapter newAdapter(List rows) {
        return new MedicalDesignateHospitalAdapter(rows);
    }

    @Override
    public void onMedicalDesignateHospitalSuccess(MedicalDesignateHospitalEntity entity) {
        // Passes the entity, whether data exists, the row list and the total. If data is null this
        // becomes onPage(entity, false, null, 0).
        onPage(entity, entity.getData() != null, entity.getData() == null ? null : entity.getData().getData(),
                entity.getData() == null ? 0 : entity.getData().getCount());
    }

    @Override
    public void onMedicalDesignateHospitalFail() {
        // A failed request carries no detail here; the base class handles the failed page.
        onPageFail();
    }
}
