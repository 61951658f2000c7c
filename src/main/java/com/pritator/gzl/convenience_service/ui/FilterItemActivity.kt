/*
 * Shows a full-screen list of dictionary entries supplied by the caller and hands the tapped entry
 * back as an activity result. initView reads a filter type from "filter_select" and a serialized
 * list from "filter_list_data". It binds that list to a DictionaryAdapter and registers the
 * activity as the row-click listener. The type and list are kept in whatSelect and dicList, and
 * onItemClick reads them to choose a result code. onItemClick then returns the chosen entry under
 * "filter_select_string_data". A touch that no view consumes closes the screen, and every close
 * goes through finish, which adds a slide transition.
 */
package com.pritator.gzl.convenience_service.ui

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.adapter.DictionaryAdapter
import com.pritator.gzl.convenience_service.bean.AllDictionaryEntity

/**
 * Implements the adapter's item-click listener itself, so row taps from DictionaryAdapter arrive
 * in onItemClick below.
 */
class FilterItemActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {
    //dialog filter type
    private var whatSelect = 0
    // filter dic list data
    private var dicList: List<AllDictionaryEntity.Bean>? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_popwindow_filter_view
    }

    /**
     * The caller must start this activity with both extras, because the list is read only here and
     * never reloaded.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Stretches the window over the whole screen, so the area around the popup belongs to this
        // activity and touches there reach onTouchEvent.
        this.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The RecyclerView needs a layout manager before it can lay out the adapter's rows.
        this.findViewById<RecyclerView>(R.id.rv_filter_list_view).layoutManager = LinearLayoutManager(this)
        // 获取要填充的数据类型
        whatSelect = intent.getIntExtra("filter_select", 0)
        // Types 1 through 11 all run the same binding steps. Any other value, including the
        // default 0 when "filter_select" is missing, leaves dicList null and sets no adapter. The
        // list then stays empty, and onItemClick never sets a result.
        when (whatSelect) {
            1 -> {
                // For types 1 to 11, "filter_list_data" must hold a serializable List of
                // AllDictionaryEntity.Bean, because the cast to a non-null list type is unchecked.
                dicList = intent.getSerializableExtra("filter_list_data") as List<AllDictionaryEntity.Bean>
                val adapter = DictionaryAdapter(dicList)
                this.findViewById<RecyclerView>(R.id.rv_filter_list_view).adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
            // Binds the list the same way as type 1; only the result code picked in onItemClick
            // differs.
            2 -> {
                dicList = intent.getSerializableExtra("filter_list_data") as List<AllDictionaryEntity.Bean>
                val adapter = DictionaryAdapter(dicList)
                this.findViewById<RecyclerView>(R.id.rv_filter_list_view).adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
            3 -> {
                dicList = intent.getSerializableExtra("filter_list_data") as List<AllDictionaryEntity.Bean>
                val adapter = DictionaryAdapter(dicList)
                this.findViewById<RecyclerView>(R.id.rv_filter_list_view).adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
            4 -> {
                dicList = intent.getSerializableExtra("filter_list_data") as List<AllDictionaryEntity.Bean>
                val adapter = DictionaryAdapter(dicList)
                this.findViewById<RecyclerView>(R.id.rv_filter_list_view).adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
            5 -> {
                dicList = intent.getSerializableExtra("filter_list_data") as List<AllDictionaryEntity.Bean>
                val adapter = DictionaryAdapter(dicList)
                this.findViewById<RecyclerView>(R.id.rv_filter_list_view).adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
            6 -> {
                dicList = intent.getSerializableExtra("filter_list_data") as List<AllDictionaryEntity.Bean>
                val adapter = DictionaryAdapter(dicList)
                this.findViewById<RecyclerView>(R.id.rv_filter_list_view).adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
            7 -> {
                dicList = intent.getSerializableExtra("filter_list_data") as List<AllDictionaryEntity.Bean>
                val adapter = DictionaryAdapter(dicList)
                this.findViewById<RecyclerView>(R.id.rv_filter_list_view).adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
            8 -> {
                dicList = intent.getSerializableExtra("filter_list_data") as List<AllDictionaryEntity.Bean>
                val adapter = DictionaryAdapter(dicList)
                this.findViewById<RecyclerView>(R.id.rv_filter_list_view).adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
            9 -> {
                dicList = intent.getSerializableExtra("filter_list_data") as List<AllDictionaryEntity.Bean>
                val adapter = DictionaryAdapter(dicList)
                this.findViewById<RecyclerView>(R.id.rv_filter_list_view).adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
            10 -> {
                dicList = intent.getSerializableExtra("filter_list_data") as List<AllDictionaryEntity.Bean>
                val adapter = DictionaryAdapter(dicList)
                this.findViewById<RecyclerView>(R.id.rv_filter_list_view).adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
            11 -> {
                dicList = intent.getSerializableExtra("filter_list_data") as List<AllDictionaryEntity.Bean>
                val adapter = DictionaryAdapter(dicList)
                this.findViewById<RecyclerView>(R.id.rv_filter_list_view).adapter = adapter
                adapter.setOnItemClickListener(this)
                adapter.loadMoreComplete()
            }
        }

        // 拦截弹窗内容区域的点击，避免触发关闭
        findViewById<LinearLayout>(R.id.pop_layout).setOnClickListener {

        }
    }

    /**
     * touch dialog to finished activity.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Activity.onTouchEvent only receives touches that no view consumed. Clicks inside
        // pop_layout are taken by its empty listener, so only touches outside the popup close the
        // screen. If no row was tapped, setResult is never called, and the caller gets
        // RESULT_CANCELED with no data.
        finish()
        return true
    }

    /**
     * Maps the filter type to a result code, mostly 0X100 plus the type minus one. For example,
     * type 3 gives 0X102 (258) and type 10 gives 0X109 (265). Type 11 gives 0X110 (272), so the
     * codes are not contiguous. The caller must tell the filters apart by these exact codes.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //按筛选类型返回选中的字典项
        if (this.whatSelect == 1) {
            // Returns a result only for a position inside the list. A null dicList counts as size
            // 0, so no tap passes this check.
            if (position >= 0 && position < (if (dicList != null) dicList!!.size else 0)) {
                val intent = Intent()
                intent.putExtra("filter_select_string_data", dicList?.get(position))
                setResult(0X100, intent)
            }
        } else if (this.whatSelect == 2) {
            if (position >= 0 && position < (if (dicList != null) dicList!!.size else 0)) {
                val intent = Intent()
                intent.putExtra("filter_select_string_data", dicList?.get(position))
                setResult(0X101, intent)
            }
        } else if (this.whatSelect == 3) {
            if (position >= 0 && position < (if (dicList != null) dicList!!.size else 0)) {
                val intent = Intent()
                intent.putExtra("filter_select_string_data", dicList?.get(position))
                setResult(0X102, intent)
            }
        } else if (this.whatSelect == 4) {
            if (position >= 0 && position < (if (dicList != null) dicList!!.size else 0)) {
                val intent = Intent()
                intent.putExtra("filter_select_string_data", dicList?.get(position))
                setResult(0X103, intent)
            }
        } else if (this.whatSelect == 5) {
            if (position >= 0 && position < (if (dicList != null) dicList!!.size else 0)) {
                val intent = Intent()
                intent.putExtra("filter_select_string_data", dicList?.get(position))
                setResult(0X104, intent)
            }
        } else if (this.whatSelect == 6) {
            if (position >= 0 && position < (if (dicList != null) dicList!!.size else 0)) {
                val intent = Intent()
                intent.putExtra("filter_select_string_data", dicList?.get(position))
                setResult(0X105, intent)
            }
        } else if (this.whatSelect == 7) {
            if (position >= 0 && position < (if (dicList != null) dicList!!.size else 0)) {
                val intent = Intent()
                intent.putExtra("filter_select_string_data", dicList?.get(position))
                setResult(0X106, intent)
            }
        } else if (this.whatSelect == 8) {
            if (position >= 0 && position < (if (dicList != null) dicList!!.size else 0)) {
                val intent = Intent()
                intent.putExtra("filter_select_string_data", dicList?.get(position))
                setResult(0X107, intent)
            }
        } else if (this.whatSelect == 9) {
            if (position >= 0 && position < (if (dicList != null) dicList!!.size else 0)) {
                val intent = Intent()
                intent.putExtra("filter_select_string_data", dicList?.get(position))
                setResult(0X108, intent)
            }
        } else if (this.whatSelect == 10) {
            if (position >= 0 && position < (if (dicList != null) dicList!!.size else 0)) {
                val intent = Intent()
                intent.putExtra("filter_select_string_data", dicList?.get(position))
                setResult(0X109, intent)
            }
        } else if (this.whatSelect == 11) {
            if (position >= 0 && position < (if (dicList != null) dicList!!.size else 0)) {
                val intent = Intent()
                intent.putExtra("filter_select_string_data", dicList?.get(position))
                setResult(0X110, intent)
            }
        }
        // Closes the screen even when no result was set, for example after an out-of-range
        // position or an unknown filter type.
        finish()
    }

    /**
     * 覆写该方法提供动画效果.
     */
    override fun finish() {
        // The transition override must come right after super.finish() so it applies to this exit.
        // Because onTouchEvent and onItemClick both call finish, every close animates the same
        // way.
        super.finish()
        this@FilterItemActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }
}
