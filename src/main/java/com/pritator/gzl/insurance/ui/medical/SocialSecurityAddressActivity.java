/*
 * Lists social security service outlets, filtered by district, and offers navigation to one of
 * them. initView starts the district query, requests location permission or starts location
 * updates, and sends the first outlet query. onLocation keeps the latest coordinates in longitude
 * and latitude, which each outlet query sends along with areaCode. The district list feeds
 * FilterItemActivity, whose result sets areaCode. A navigation tap stores the chosen outlet's
 * coordinates and name in ToLongitude, ToLaittude and ToAddress, which the map-app result reads
 * later. Paging is switched off, and each outlet response replaces the whole list.
 */
package com.pritator.gzl.insurance.ui.medical;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritator.gzl.base.base.BaseRecycleViewActivity;
import com.pritator.gzl.base.bean.MapIntentEntity;
import com.pritator.gzl.base.utils.LocationUtils;
import com.pritator.gzl.base.utils.MapPackageManager;
import com.pritator.gzl.base.utils.PackgeTools;
import com.pritator.gzl.base.utils.PermissionsUtils;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.adapter.BankOutletAdapter;
import com.pritator.gzl.insurance.bean.BankOutletEntity;
import com.pritator.gzl.insurance.bean.DistrictEntity;
import com.pritator.gzl.insurance.mvp.IBankOutletView;
import com.pritator.gzl.insurance.mvp.SocialSecurityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社保网点地址
 */
public class SocialSecurityAddressActivity extends BaseRecycleViewActivity implements IBankOutletView, LocationUtils.LocationCallback, BankOutletAdapter.MyInterface {

    private SocialSecurityPresenter presenter;
    private BaseQuickAdapter adapter;
    private final List bankList = new ArrayList<>();
    private TextView tv_district_filter;
    private RelativeLayout rel_area;
    /**
     * Filled by onDistrictSuccess with a first entry whose area code is empty, followed by the
     * server's districts; while it is empty, a tap on the filter queries again instead of opening
     * the picker.
     */
    private ArrayList<DistrictEntity.DistrictBean> districtList = new ArrayList<>();
    private List<MapIntentEntity> StringList = new ArrayList();
    /**
     * Empty by default, and that empty value is what the first outlet query sends; it is replaced
     * by the area code picked in FilterItemActivity.
     */
    private String areaCode = "";
    /**
     * These stay 0 until a location arrives and are reset to 0 when a null location is reported,
     * so early queries send 0 and 0.
     */
    public double longitude = 0;
    public double latitude = 0;
    private String ToLongitude = "";
    private String ToLaittude = "";
    private String ToAddress = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_social_security;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.medical_service_title2);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_district_filter = findViewById(R.id.tv_district_filter);
        rel_area = findViewById(R.id.rel_area);
        presenter = new SocialSecurityPresenter(this);
        showLoadingDialogCanCancelable();
        presenter.queryDistrict(); // 提前拉区域列表数据
        rel_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (districtList == null || districtList.size() == 0) {
                    showLoadingDialogCanCancelable();
                    presenter.queryDistrict();
                } else {
                    Intent intent = new Intent(SocialSecurityAddressActivity.this, FilterItemActivity.class);
                    intent.putExtra("filter_select", 2);
                    intent.putExtra("filter_list_data", districtList);
                    // 0x101 is passed here as the request code, but onActivityResult switches on
                    // the result code, so the picker's choice is read only if it returns 0x101 as
                    // its result code.
                    startActivityForResult(intent, 0x101);
                }
            }
        });

        // Where runtime permission applies, location starts here only if startRequestPermission
        // returns true; otherwise onRequestPermissionsResult starts it when its result check
        // passes.
        if (PermissionsUtils.isRequestPermission()) {
            if (PermissionsUtils.startRequestPermission(this, PermissionsUtils.LOCATION_PERMISSIONS, 100)) {
                LocationUtils.Companion.getInstance().initLocationManager(this, this);
            }
        } else {
            LocationUtils.Companion.getInstance().initLocationManager(this, this);
        }

        // Pull-to-refresh is disabled and load-more is ended before any data arrives, so the list
        // shows a single unpaged result.
        mSwipeRefreshLayout.setEnabled(false);
        setRecycleViewAdapter().loadMoreEnd(false);
        // 初次请求
        queryBankOutletList(new View(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 0x101:
                // 区域选择
                DistrictEntity.DistrictBean districtBean = (DistrictEntity.DistrictBean) data.getSerializableExtra("filter_select_data");
                areaCode = districtBean.getAreaCode();
                tv_district_filter.setText(districtBean.getAreaName());
                break;
            case 0x102:
                MapIntentEntity stringbean = (MapIntentEntity) data.getSerializableExtra("filter_select_string_data");
                // Uses the destination stored by the latest onNavigation call, so that call must
                // come before this result.
                MapPackageManager.IntentMap(this, stringbean.getPackageName(), ToLongitude, ToLaittude, ToAddress);
                break;
            default:
                break;
        }
    }

    public void queryBankOutletList(View view) {
        // areaCode starts as an empty string and is only set from a picked district, so this
        // branch runs only when a picked district carries a null area code.
        if (areaCode == null) {
            ToastUtils.INSTANCE.showGravityShortToast(this, getResources().getString(R.string.card_district_filter_hints));
            return;
        }
        showLoadingDialog();
        presenter.queryBankOutletList(longitude, latitude, "ybj", areaCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionsUtils.requestPermissionResult(this, permissions, grantResults)) {
            LocationUtils.Companion.getInstance().initLocationManager(this, this);
        } else {
            // 弹出提示框
            ToastUtils.INSTANCE.showGravityShortToast(this, getResources().getString(R.string.location_permissions_prohibited));
        }
    }

    /**
     * 区域列表
     *
     * @param districtEntity
     */
    @Override
    public void onDistrictSuccess(DistrictEntity districtEntity) {
        dismissLoadingDialog();
        if (districtEntity.isSuccess() && districtEntity.getData() != null) {
            if (districtEntity.getData() != null) {
                // The list is rebuilt rather than appended to, so repeated district queries from
                // the filter tap do not duplicate entries.
                districtList.clear();
                DistrictEntity.DistrictBean bean = new DistrictEntity.DistrictBean();
                bean.setAreaCode("");
                bean.setAreaName(getResources().getString(R.string.card_district_filter_hint)); // 添加一条区域码为空的首项
                districtList.add(bean);
                districtList.addAll(districtEntity.getData());
            }
        } else {
            ToastUtils.INSTANCE.showGravityShortToast(this, districtEntity.getMessage());
        }
    }

    @Override
    public void onFilterBankSuccess(BankOutletEntity bankOutletEntity) {
        dismissLoadingDialog();
        if (bankOutletEntity.isSuccess() && bankOutletEntity.getData() != null) {
            // 清空旧数据
            bankList.clear();
            bankList.addAll(bankOutletEntity.getData().getData());
            setListData(isRefresh(), bankList);
            // The list has just been replaced, so this compares one response's row count with the
            // total; load-more was already ended in initView.
            if (bankList.size() >= bankOutletEntity.getData().getCount()) {
                setRecycleViewAdapter().loadMoreEnd(false);
            }
        } else {
            ToastUtils.INSTANCE.showGravityShortToast(this, bankOutletEntity.getMessage());
        }
    }

    @Override
    public void onRequestFail(int requestType) {
        dismissLoadingDialog();
        // Only request type 3 shows a toast; other failed requests just close the loading dialog.
        if (requestType == 3) {
            ToastUtils.INSTANCE.showGravityShortToast(this, getString(R.string.base_request_error));
        }
    }

	/**
	 * 地检拿经纬度
	 * @param location
	 */
	@Override
    public void onLocation(Location location) {
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        } else {
            longitude = 0;
            latitude = 0;
        }
        Log.d("经纬度", longitude + "&&&" + latitude);
    }

    /********************************************* 生命周期方法 *********************************************/

    @Override
    protected void onDestroy() {
        // Stops location updates and cancels both pending presenter requests before the activity
        // is destroyed.
        LocationUtils.Companion.getInstance().stopLocation();
        presenter.cancelBankOutletList();
        presenter.cancelQueryDistrict();
        super.onDestroy();
    }

    @Override
    public BaseQuickAdapter<Object, BaseViewHolder> setRecycleViewAdapter() {
        if (adapter == null) {
            adapter = new BankOutletAdapter(bankList, this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onNavigation(int position) {
        // Positions past the end of bankList are ignored. The coordinates are kept as strings in
        // fields because onActivityResult needs them when a map app is picked.
        if (position < bankList.size()) {
            BankOutletEntity.PageBean.BankListBean bankListBean = (BankOutletEntity.PageBean.BankListBean) bankList.get(position);
            ToLongitude = bankListBean.getLongitude() + "";
            ToLaittude = bankListBean.getLatitude() + "";
            ToAddress = bankListBean.getName();
            // PackgeTools.intentmap is given latitude before longitude, the reverse of the order
            // in which MapPackageManager.IntentMap receives them in onActivityResult.
            PackgeTools.intentmap(this, ToAddress, ToLaittude, ToLongitude, tv_district_filter);
        }
    }

    @Override
    public void onPhoneCall(String phone) {

    }
}
