/*
 * Shows the pension screen as two tabbed web pages in a ViewPager, each an OldAgeWebFragment.
 * onCreate builds both fragments, binds the pager to the TabLayout inside the top tab fragment,
 * then calls afterOnSceneResult, which requests the card info list through the inherited getData.
 * afterOnCallSuccess loads each returned item's URL into the page matching its num, while the
 * inherited doWithOnKeyDownFragment follows the selected page.
 */
package com.pritator.gzl.insurance.ui.pension.old_age;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritator.gzl.base.ui.fragment.TopTabLayoutGrayFragment;
import com.pritator.gzl.base.utils.log.LogUtil;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.insurance.R;
import com.pritator.gzl.insurance.adapter.MedicalInsuranceTabAdapter;
import com.pritator.gzl.insurance.bean.person.old_age.OldAgeListEntity;
import com.pritator.gzl.insurance.ui.pension.UrlGetBaseActivity;

import java.util.ArrayList;

/**
 * 养老保险
 *
 */
public final class OldAgeActivity extends UrlGetBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_old_age;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.insurance_old_age);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 将tablayout与viewpager绑定起来
        // 1.顶部标题栏
        TopTabLayoutGrayFragment topTabLayoutFragment = (TopTabLayoutGrayFragment) getSupportFragmentManager().findFragmentById(R.id.fm_top_tab_title);
        String[] arr_top_tab_name = getResources().getStringArray(R.array.arr_insurance_old_age_top_tab_name);

        // 2.viewpager
        ViewPager vp = (ViewPager) findViewById(R.id.vp_top_tab_content);
        // Keeps doWithOnKeyDownFragment in step with the visible page, so back-key handling goes
        // to the web view the user sees; only onPageSelected does any work.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("onPageSelected");
                LogUtil.e(position);
                // Position 0 is the first fragment added in initAndAddFragment; any other
                // position, here only 1, maps to the second.
                if (position == 0) {
                    doWithOnKeyDownFragment = oldAgeWebFragment1;
                } else {
                    doWithOnKeyDownFragment = oldAgeWebFragment2;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 设置缓存页数为2
        vp.setOffscreenPageLimit(2);
        // The fragments are created before the adapter, so both fields are set before the pager or
        // the response handler uses them; list order fixes page order.
        ArrayList<Fragment> arrfm = new ArrayList<Fragment>();
        initAndAddFragment(arrfm);
        MedicalInsuranceTabAdapter adapter = new MedicalInsuranceTabAdapter(getSupportFragmentManager(), arrfm);
        vp.setAdapter(adapter);

        // 2.获得顶部标题对象TabLayout (tl_top_tab)
        TabLayout tablayoutToptab = (TabLayout) topTabLayoutFragment.getView().findViewById(R.id.tl_top_tab);
        // viewpager绑定到顶部标题栏tablayout中
        tablayoutToptab.setupWithViewPager(vp);
        // After the linking, which rebuilds the tabs from the adapter's (empty) titles
        topTabLayoutFragment.setTopTabNames(arr_top_tab_name);

        // Called last, after the pager and tabs are wired, so the fragment fields are already
        // non-null when the reply is handled.
        afterOnSceneResult();
    }

    /**
     * Kept as fields so the response handler can load URLs into page 0 and page 1 directly.
     */
    private OldAgeWebFragment oldAgeWebFragment1;
    private OldAgeWebFragment oldAgeWebFragment2;

    private void initAndAddFragment(ArrayList<Fragment> arrfm) {
        oldAgeWebFragment1 = new OldAgeWebFragment();
        oldAgeWebFragment2 = new OldAgeWebFragment();
        arrfm.add(oldAgeWebFragment1);
        arrfm.add(oldAgeWebFragment2);
        // 3.OldAgeWebFragment中处理返回键后退网页问题
        doWithOnKeyDownFragment = oldAgeWebFragment1;
    }

    @Override
    protected void afterOnSceneResult() {
        showLoadingDialog();
        // The literal codes match the nums the handler routes, 6 to the first page and 7 to the
        // second.
        getData(String.valueOf(6), "/sisp/iface/elecard/getEleCardInfo", "6,7", OldAgeListEntity.class);
    }

    @Override
    protected <T> void afterOnCallSuccess(T result, String result_net) {
        dismissLoadingDialog();
        // The loading dialog is closed first, so it goes away even when the result is some other
        // type and is ignored.
        if (result instanceof OldAgeListEntity) {
            OldAgeListEntity obj = (OldAgeListEntity) result;
            LogUtil.e(obj);
            // A failed or data-less reply shows the server message instead of loading any page.
            if (obj != null && obj.isSuccess() && obj.getData() != null) {// 成功
                // Each item routes by num: 6 or 3 to the first page, 7 or 4 to the second,
                // anything else is skipped. Example: items [{num 7, url A}, {num 6, url B}] load B
                // into page 0 and A into page 1; if two items map to one page, the later URL is
                // loaded last.
                for (OldAgeListEntity.DataBean dataBean:obj.getData()) {
                    if(dataBean.getNum() != null && dataBean.getNum().equals(String.valueOf(6))) {
                        if (oldAgeWebFragment1 != null && obj != null && obj.getData() != null) {
                            oldAgeWebFragment1.loadURL(dataBean.getUrl());
                        }
                    } else if(dataBean.getNum() != null && dataBean.getNum().equals(String.valueOf(7))) {
                        if (oldAgeWebFragment2 != null && obj != null && obj.getData() != null) {
                            oldAgeWebFragment2.loadURL(dataBean.getUrl());
                        }
                    }
                    // 旧版code
                    else if(dataBean.getNum() != null && dataBean.getNum().equals("3")) {
                        if (oldAgeWebFragment1 != null && obj != null && obj.getData() != null) {
                            LogUtil.e(dataBean.getUrl());
                            oldAgeWebFragment1.loadURL(dataBean.getUrl());
                        }
                    } else if(dataBean.getNum() != null && dataBean.getNum().equals("4")) {
                        if (oldAgeWebFragment2 != null && obj != null && obj.getData() != null) {
                            LogUtil.e(dataBean.getUrl());
                            oldAgeWebFragment2.loadURL(dataBean.getUrl());
                        }
                    }
                }
            } else {
                showErrorMsgDialog("" + obj.getMessage());
            }
        }
    }
}
