package com.pritator.gzl.base.ui.fragment;

import com.google.android.material.tabs.TabLayout;
import com.pritator.gzl.base.R;
import com.pritator.gzl.base.base.BaseFragment;

/**
 * 灰色顶部标签栏，放在布局中，由所在页面给出标签名。
 */
public class TopTabLayoutGrayFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_tab_layout_gray;
    }

    public void setTopTabNames(String[] names) {
        TabLayout tabLayout = mView.findViewById(R.id.tl_top_tab);
        tabLayout.removeAllTabs();
        for (String name : names) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
    }
}
