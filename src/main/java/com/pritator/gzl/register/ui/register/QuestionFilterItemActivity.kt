/*
 * Shows a full-screen list of secret questions supplied by the caller and returns the tapped one
 * as the result. initView reads the list and a selector number from the intent and binds them to a
 * quick adapter. onItemClick maps the selector to a result code. Every exit goes through finish,
 * which plays a bottom slide animation. Touches that no view consumes close the screen without a
 * result.
 */
package com.pritator.gzl.register.ui.register

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.AllSecretQuestionEntity
import kotlinx.android.synthetic.main.dialog_popwindow_filter_view.*
import java.io.Serializable

/**
 *  描述： 筛选器
 */
class QuestionFilterItemActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {
    //筛选的数据
    private var questionList: List<AllSecretQuestionEntity.QuestionBean>? = null
    //当前选择的是哪一个
    private var whatSelect: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.dialog_popwindow_filter_view
    }

    override fun initView(savedInstanceState: Bundle?) {

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rv_filter_list_view.layoutManager =
                LinearLayoutManager(this)
        whatSelect = intent.getIntExtra("filter_select", 0)
        // The caller must pass filter_list_data as a serializable list. The cast is unchecked, and
        // a missing extra makes it throw.
        questionList =
                intent.getSerializableExtra("filter_list_data") as List<AllSecretQuestionEntity.QuestionBean>
        val adapter = Adapter(questionList)
        rv_filter_list_view.adapter = adapter
        adapter.onItemClickListener = this
        adapter.loadMoreComplete()

        // The empty click listener makes the panel consume its touches, so they never reach
        // onTouchEvent and close the screen.
        pop_layout.setOnClickListener { }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        finish()
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // The elvis operator binds tighter than <, so a null list gives a bound of 0 and no
        // result. Selector 1, 2 or 3 gives result code 0x100, 0x101 or 0x102. Any other selector,
        // such as the default 0, sets no result, so the caller gets the cancelled default.
        if (position >= 0 && position < questionList?.size ?: 0) {
            //处理筛选选中的结果
            val data = Intent()
            data.putExtra(
                    "filter_select_data",
                    questionList?.get(position) as Serializable?
            )
            when (whatSelect) {
                1 -> setResult(0x100, data)
                2 -> setResult(0x101, data)
                3 -> setResult(0x102, data)
            }
        }
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

    class Adapter(data: List<AllSecretQuestionEntity.QuestionBean>?) : BaseQuickAdapter<AllSecretQuestionEntity.QuestionBean, BaseViewHolder>(
        R.layout.item_filter_view, data) {
        override fun convert(helper: BaseViewHolder?,item: AllSecretQuestionEntity.QuestionBean?){
            if (item == null || helper == null) {
                return
            }
            val tv_filter_item=helper.getView<TextView>(R.id.tv_filter_item)
            tv_filter_item?.setText(item.secretQuestion)

        }
    }
}
