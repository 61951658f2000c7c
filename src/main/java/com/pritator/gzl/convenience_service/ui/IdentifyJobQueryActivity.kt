/*
 * Shows a list of identity job entries loaded once when the screen is created. onCreate sets the
 * layout manager, shows a cancelable loading dialog and asks IdentityJobPresenter for the data
 * with an EmptyParam. The presenter reports back through onSuccess or onFailed, and both callbacks
 * dismiss the dialog. On success the entries are appended to resultList, and a new
 * IdentityJobAdapter is bound over that list. If iWebView has been set, it is released when the
 * screen is destroyed.
 */
package com.pritator.gzl.convenience_service.ui

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.base.widget.webview.IWebView
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.adapter.IdentityJobAdapter
import com.pritator.gzl.convenience_service.bean.IdentityJobEntity
import com.pritator.gzl.convenience_service.bean.param.EmptyParam
import com.pritator.gzl.register.mvp.query.IdentityJobPresenter
import com.pritator.gzl.register.mvp.query.IdentityJobView

import java.util.ArrayList

class IdentifyJobQueryActivity : BaseActivity(), IdentityJobView {
    var iWebView: IWebView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_convenience_identity_job_query
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.convenience_service_identity_job_query)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.findViewById<RecyclerView>(R.id.rv_filter_list_view).layoutManager = LinearLayoutManager(this)
        showLoadingDialogCanCancelable()
        // The presenter is created inline rather than stored, so the only link back is the
        // IdentityJobView callbacks on this activity.
        IdentityJobPresenter(this).getIdentityJob(EmptyParam())
    }

    override fun onDestroy() {
        // Releases the web view before super.onDestroy() so it is cleaned up while the activity
        // still exists.
        iWebView?.release()
        super.onDestroy()
    }

    var adapter: IdentityJobAdapter? = null
    var resultList: MutableList<Any>? = ArrayList()
    override fun onSuccess(entity: IdentityJobEntity) {
        dismissLoadingDialog()
        if (entity.isSuccess && entity.data != null) {
            // Appends rather than replaces, so entries from every successful callback accumulate
            // in resultList.
            this@IdentifyJobQueryActivity.resultList?.addAll(entity.data as List<IdentityJobEntity.Bean>)
            val adapter = IdentityJobAdapter(this@IdentifyJobQueryActivity.resultList)
            this@IdentifyJobQueryActivity.findViewById<RecyclerView>(R.id.rv_filter_list_view).adapter = adapter
        }
    }

    /**
     * On failure the list is left as it was, and this method shows no message.
     */
    override fun onFailed() {
        dismissLoadingDialog()
    }
}
