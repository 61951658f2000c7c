/*
 * Builds a tab bar over a swipeable pager. Subclasses supply the pager adapter and the tab labels,
 * and initView wires both after the base class has run its own initView.
 */
package com.pritator.gzl.base.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritator.gzl.base.R;

/**
 * 顶部标签加分页的 Fragment 基类：每个标签一页。
 */
public abstract class BaseTopTabLayoutFragment extends BaseFragment {

    public abstract String[] topTabNames();

    public abstract FragmentPagerAdapter setTabAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_top_tab_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TabLayout tabLayout = mView.findViewById(R.id.tl_top_tab);
        ViewPager viewPager = mView.findViewById(R.id.vp_top_tab_content);
        viewPager.setAdapter(setTabAdapter());
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates the tabs from the adapter, so labels are applied afterwards
        // and only by position. Extra names or extra tabs are left alone: 3 names and 2 pages set
        // 2 labels.
        String[] names = topTabNames();
        for (int i = 0; i < names.length && i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(names[i]);
        }
    }
}
