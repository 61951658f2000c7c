/*
 * Lets the user pick one item from a list chosen by an integer mode, and hands the picked item
 * back to the starting activity as its result. For modes 1 to 26 the caller passes the mode under
 * FILTER_SELECT and a Serializable list under FILTER_LIST_DATA. initView stores that list in the
 * one field the mode uses and binds the matching adapter. onItemClick then reads the same mode to
 * look up the tapped row in that field, puts it under FILTER_SELECT_DATA with a result code fixed
 * per mode, and closes the screen. Touches that no view consumes close it without a result, and
 * each call to finish plays a slide animation.
 */
package com.pritator.gzl.register.ui.apply_card

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.bean.MapIntentEntity
import com.pritator.gzl.register.R
import com.pritator.gzl.register.adapter.AllDicAdapter
import com.pritator.gzl.register.adapter.AreaAdapter
import com.pritator.gzl.register.adapter.BankAdapter
import com.pritator.gzl.register.adapter.DicAdapter
import com.pritator.gzl.register.bean.AllDictionaryEntity
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity
import com.pritator.gzl.register.bean.ApplyInformationEntity
import com.pritator.gzl.register.bean.AreaEntity
import com.pritator.gzl.register.network.common.ApiConfig
import com.pritator.gzl.register.util.constant.Const

import kotlinx.android.synthetic.main.dialog_popwindow_filter_view.*

class FilterItemActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {

    // Backs modes 2, 3 and 13 through 27 with AllDicAdapter. It starts as an empty list, so if no
    // mode fills it the size check in onItemClick rejects every position.
    private var alldicList: List<AllDictionaryEntity.Bean> = ArrayList()
    // Backs modes 5 through 12 with DicAdapter. Eight modes share this field, but initView runs
    // only one branch, so only one list is ever loaded per screen.
    private var peopletypeList: List<ApplyInformationDicListEntity.Bean> = ArrayList()
    // Backs mode 1 only, shown through AreaAdapter; it starts empty, like the other non-null list
    // fields.
    private var areaList: List<AreaEntity.Bean> = ArrayList()


    private var MapList: List<MapIntentEntity>? = null
    // Backs mode 4 with BankAdapter. Unlike the other list fields it starts as null, which the
    // elvis in onItemClick turns into a size of 0.
    private var serviceBankList: List<ApplyInformationEntity.Bean>? = null


    // Set once in initView and read again in onItemClick. The two methods must agree on which list
    // each mode uses, or a click would index a list the adapter did not show. It stays 0 when the
    // intent carries no FILTER_SELECT extra.
    private var whatSelect: Int = 0

    override fun getLayoutId(): Int = R.layout.dialog_popwindow_filter_view

    override fun initView(savedInstanceState: Bundle?) {

        // Stretches the window across the full width while its height follows the content, so a
        // short list yields a short popup.
        window.setLayout(
            LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Gives a vertical list by default; the layout manager is set before any branch below
        // attaches an adapter.
        rv_filter_list_view.layoutManager = LinearLayoutManager(this@FilterItemActivity)

        // 0 is the fallback when the extra is absent. No branch handles 0 or any value above 27,
        // so the list is left without an adapter, no item can be clicked, and only a touch closes
        // the screen.
        whatSelect = intent.getIntExtra(ApiConfig.FILTER_SELECT, 0)

        // Each branch casts the intent extra to the list type its adapter expects. The cast is to
        // a non-null List, so a missing extra throws here. Element types are erased at runtime and
        // not checked, so a list of the wrong bean type only fails later, when an item is read as
        // that type. Every branch registers this activity as the click listener, which is how taps
        // reach onItemClick.
        when (whatSelect) {

            // Mode 1 is the only one that fills areaList; a tap in this mode returns result code
            // 256.
            1 -> {
                areaList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AreaEntity.Bean>
                val sexAdapter = AreaAdapter(areaList)
                rv_filter_list_view.adapter = sexAdapter
                sexAdapter.setOnItemClickListener(this)
                sexAdapter.loadMoreComplete()
            }
            // Modes 2 and 3 build the same adapter from the same field. They differ only in the
            // result code that onItemClick sends back: 257 versus 258.
            2 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>

                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            3 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>

                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            // Mode 4 alone fills serviceBankList and shows it through BankAdapter; its taps return
            // code 259.
            4 -> {
                serviceBankList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<ApplyInformationEntity.Bean>
                val sexAdapter = BankAdapter(serviceBankList)
                rv_filter_list_view.adapter = sexAdapter
                sexAdapter.setOnItemClickListener(this)
                sexAdapter.loadMoreComplete()
            }
            // Modes 5 through 12 all load peopletypeList into DicAdapter. The branches are
            // identical, so the mode value only changes the result code later: 260 for mode 5, up
            // to 273 for mode 12.
            5 -> {
                peopletypeList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<ApplyInformationDicListEntity.Bean>

                val peopleTypeAdapter = DicAdapter(peopletypeList)
                rv_filter_list_view.adapter = peopleTypeAdapter
                peopleTypeAdapter.setOnItemClickListener(this)
                peopleTypeAdapter.loadMoreComplete()

            }
            6 -> {
                peopletypeList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<ApplyInformationDicListEntity.Bean>

                val peopleTypeAdapter = DicAdapter(peopletypeList)
                rv_filter_list_view.adapter = peopleTypeAdapter
                peopleTypeAdapter.setOnItemClickListener(this)
                peopleTypeAdapter.loadMoreComplete()
            }
            7 -> {
                peopletypeList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<ApplyInformationDicListEntity.Bean>

                val peopleTypeAdapter = DicAdapter(peopletypeList)
                rv_filter_list_view.adapter = peopleTypeAdapter
                peopleTypeAdapter.setOnItemClickListener(this)
                peopleTypeAdapter.loadMoreComplete()
            }
            8 -> {
                peopletypeList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<ApplyInformationDicListEntity.Bean>

                val peopleTypeAdapter = DicAdapter(peopletypeList)
                rv_filter_list_view.adapter = peopleTypeAdapter
                peopleTypeAdapter.setOnItemClickListener(this)
                peopleTypeAdapter.loadMoreComplete()

            }
            9 -> {
                peopletypeList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<ApplyInformationDicListEntity.Bean>
                val peopleTypeAdapter = DicAdapter(peopletypeList)
                rv_filter_list_view.adapter = peopleTypeAdapter
                peopleTypeAdapter.setOnItemClickListener(this)
                peopleTypeAdapter.loadMoreComplete()
            }
            10 -> {
                peopletypeList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<ApplyInformationDicListEntity.Bean>

                val peopleTypeAdapter = DicAdapter(peopletypeList)
                rv_filter_list_view.adapter = peopleTypeAdapter
                peopleTypeAdapter.setOnItemClickListener(this)
                peopleTypeAdapter.loadMoreComplete()
            }
            11 -> {
                peopletypeList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<ApplyInformationDicListEntity.Bean>

                val peopleTypeAdapter = DicAdapter(peopletypeList)
                rv_filter_list_view.adapter = peopleTypeAdapter
                peopleTypeAdapter.setOnItemClickListener(this)
                peopleTypeAdapter.loadMoreComplete()
            }

            12 -> {
                peopletypeList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<ApplyInformationDicListEntity.Bean>

                val peopleTypeAdapter = DicAdapter(peopletypeList)
                rv_filter_list_view.adapter = peopleTypeAdapter
                peopleTypeAdapter.setOnItemClickListener(this)
                peopleTypeAdapter.loadMoreComplete()
            }
            // Modes 13 through 26 repeat the AllDicAdapter setup of modes 2 and 3. The caller
            // tells their results apart only by the result code: 274 for mode 13, rising by one to
            // 281 at mode 20, then 288 through 293 for modes 21 to 26.
            13 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            14 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            15 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            16 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            17 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            18 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            19 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            20 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            21 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            22 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            23 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            24 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            25 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            26 -> {
                alldicList = intent.getSerializableExtra(ApiConfig.FILTER_LIST_DATA) as List<AllDictionaryEntity.Bean>
                val mAllDicAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = mAllDicAdapter
                mAllDicAdapter.setOnItemClickListener(this)
                mAllDicAdapter.loadMoreComplete()
            }
            27 -> {// list comes from Const instead of the intent

                // Const.mIntentWorkList is read when the screen opens, so whatever it holds at
                // that moment is what the user sees and what onItemClick indexes. The caller must
                // set it before starting this mode.
                alldicList = Const.mIntentWorkList as List<AllDictionaryEntity.Bean>
                val intentWorkAdapter = AllDicAdapter(alldicList)
                rv_filter_list_view.adapter = intentWorkAdapter
                intentWorkAdapter.setOnItemClickListener(this)
                intentWorkAdapter.loadMoreComplete()
            }

        }

        // An empty listener still marks pop_layout as clickable. Touches inside it are therefore
        // consumed there, instead of falling through to onTouchEvent, which would close the
        // screen.
        pop_layout.setOnClickListener { }
    }

    // Activity.onTouchEvent only receives touches that no view in the window consumed. Any such
    // touch closes the screen without calling setResult, so the caller gets the default canceled
    // result. Returning true marks the event as handled.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        finish()
        return true
    }

    // Maps the mode to its list field and result code. For example, with whatSelect 5 and a
    // four-item peopletypeList, tapping position 2 passes the check 0 <= 2 < 4, puts the third
    // bean under FILTER_SELECT_DATA and sets code 260. The method finishes the screen whether or
    // not a result was set.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {


        // This chain must stay in step with the when in initView: each mode has to read the same
        // field that its branch there filled.
        if (whatSelect == 1) {
            // The bounds check keeps get from throwing when the position does not fit the list,
            // for instance when the list is empty. An out-of-range tap just closes the screen with
            // no result.
            if (position >= 0 && position < (areaList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, areaList?.get(position))
                // The caller tells modes apart by this code, not by the extra's key, since every
                // mode uses FILTER_SELECT_DATA. Codes run from 256 to 265 for modes 1 to 10.
                setResult(256, intent)
            }
        } else if (whatSelect == 2) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(257, intent)
            }
        } else if (whatSelect == 3) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(258, intent)
            }
        } else if (whatSelect == 4) {
            // serviceBankList may still be null here; the safe call and elvis then yield a size of
            // 0, so no position passes.
            if (position >= 0 && position < (serviceBankList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, serviceBankList?.get(position))
                setResult(259, intent)
            }
        } else if (whatSelect == 5) {
            if (position >= 0 && position < (peopletypeList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, peopletypeList?.get(position))
                setResult(260, intent)
            }
        } else if (whatSelect == 6) {
            if (position >= 0 && position < (peopletypeList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, peopletypeList?.get(position))
                setResult(261, intent)
            }
        } else if (whatSelect == 7) {
            if (position >= 0 && position < (peopletypeList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, peopletypeList?.get(position))
                setResult(262, intent)
            }
        } else if (whatSelect == 8) {
            if (position >= 0 && position < (peopletypeList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, peopletypeList?.get(position))
                setResult(263, intent)
            }
        } else if (whatSelect == 9) {
            if (position >= 0 && position < (peopletypeList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, peopletypeList?.get(position))
                setResult(264, intent)
            }
        } else if (whatSelect == 10) {
            if (position >= 0 && position < (peopletypeList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, peopletypeList?.get(position))
                setResult(265, intent)
            }
        } else if (whatSelect == 11) {
            if (position >= 0 && position < (peopletypeList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, peopletypeList?.get(position))
                // Mode 11 jumps from 265 to 272 rather than continuing at 266, so callers matching
                // on result codes must use these exact values.
                setResult(272, intent)
            }
        } else if (whatSelect == 12) {
            if (position >= 0 && position < (peopletypeList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, peopletypeList?.get(position))
                setResult(273, intent)
            }
        } else if (whatSelect == 13) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(274, intent)
            }
        } else if (whatSelect == 14) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(275, intent)
            }
        } else if (whatSelect == 15) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(276, intent)
            }
        } else if (whatSelect == 16) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(277, intent)
            }
        } else if (whatSelect == 17) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(278, intent)
            }
        } else if (whatSelect == 18) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(279, intent)
            }
        } else if (whatSelect == 19) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(280, intent)
            }
        } else if (whatSelect == 20) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(281, intent)
            }
        } else if (whatSelect == 21) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                // Mode 21 jumps from 281 to 288, and modes 22 to 27 continue one by one from there
                // up to 294.
                setResult(288, intent)
            }
        } else if (whatSelect == 22) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(289, intent)
            }
        } else if (whatSelect == 23) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(290, intent)
            }
        } else if (whatSelect == 24) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(291, intent)
            }
        } else if (whatSelect == 25) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(292, intent)
            }
        } else if (whatSelect == 26) {
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(293, intent)
            }
        } else if (whatSelect == 27) {
            // Mode 27 indexes alldicList as it was filled from Const in initView, not from the
            // intent.
            if (position >= 0 && position < (alldicList?.size ?: 0)) {
                val intent = Intent()
                intent.putExtra(ApiConfig.FILTER_SELECT_DATA, alldicList?.get(position))
                setResult(294, intent)
            }
        }
        // Runs after every branch, including unmatched modes, so a click always closes the screen.
        // setResult must come before this call to reach the caller.
        finish()
    }

    // Both exit paths in this class, item click and unconsumed touch, go through this override, so
    // each close gets the same animation.
    override fun finish() {
        super.finish()
        // Called right after super.finish, so the given enter and exit animations replace the
        // default transition for this close.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
    }

}
