package com.pritator.gzl.main.cycle;

/**
 * 首页顶部（通知公告图片）的轮播。
 */
public class CycleTopViewPagerFragment extends CycleViewPagerFragment {
}
