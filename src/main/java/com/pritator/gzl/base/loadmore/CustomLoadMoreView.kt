package com.pritator.gzl.base.loadmore

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.pritator.gzl.base.R

/**
 * 列表底部的加载更多：加载中、加载失败（点击重试）、没有更多。
 */
class CustomLoadMoreView : LoadMoreView() {
    override fun getLayoutId(): Int = R.layout.view_load_more

    override fun getLoadingViewId(): Int = R.id.load_more_loading_view

    override fun getLoadFailViewId(): Int = R.id.load_more_load_fail_view

    override fun getLoadEndViewId(): Int = R.id.load_more_load_end_view
}
