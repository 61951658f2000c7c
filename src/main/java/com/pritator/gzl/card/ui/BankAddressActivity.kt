/*
 * Shows a paged list of cooperating bank outlets that the user can filter by bank and by district
 * and navigate to on a map. The presenter fetches data and calls back into the IBankOutletView
 * methods; outlet pages are appended to bankList, which is also the adapter's data. Bank and
 * district choices come from FilterItemActivity and return through onActivityResult, which stores
 * the code and restarts the query at page one. Device coordinates from LocationUtils are sent with
 * each outlet query, and onNavigation hands a chosen outlet's coordinates to a map app.
 */
package com.pritator.gzl.card.ui

import android.graphics.Color
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.base.BaseRecycleViewActivity
import com.pritator.gzl.base.bean.MapIntentEntity
import com.pritator.gzl.base.utils.LocationUtils
import com.pritator.gzl.base.utils.MapPackageManager
import com.pritator.gzl.base.utils.PackgeTools
import com.pritator.gzl.base.utils.PermissionsUtils
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.card.R
import com.pritator.gzl.card.adapter.BankOutletAdapter
import com.pritator.gzl.card.bean.BankOutletEntity
import com.pritator.gzl.card.bean.DistrictEntity
import com.pritator.gzl.card.bean.ServiceBankEntity
import com.pritator.gzl.card.mvp.BankOutletPresenter
import com.pritator.gzl.card.mvp.IBankOutletView
import kotlinx.android.synthetic.main.activity_bank_address.*
import java.util.ArrayList
import java.util.LinkedList

/**
 *  银行合作网点
 */
class BankAddressActivity : BaseRecycleViewActivity(), IBankOutletView, LocationUtils.LocationCallback,
    BaseQuickAdapter.OnItemClickListener , BankOutletAdapter.MyInterface{

    /**
     * Device position sent with each outlet query; stays zero until onLocation reports a location,
     * and falls back to zero when that location is null.
     */
    private var longitude: Double = 0.toDouble()
    private var latitude: Double = 0.toDouble()
    private lateinit var presenter: BankOutletPresenter
    private var adapter: BankOutletAdapter? = null        // 银行合作网点列表适配器
    /**
     * Filled once by onServiceBankSuccess, with a prepended entry whose code is empty; passed
     * whole to FilterItemActivity.
     */
    private var serviceBankList: LinkedList<ServiceBankEntity.BankBean> = LinkedList() // 自助卡业务银行列表
    private var districtList: LinkedList<DistrictEntity.DistrictBean> = LinkedList() // 区县列表
    /**
     * Sent as the bank filter on every outlet query; set from the chosen BankBean in
     * onActivityResult.
     */
    private var orgCode: String = "" // 银行筛选编码
    private var areaCode: String = "" // 区县筛选编码
    /**
     * Accumulates outlets across pages and is the same list the adapter displays, so every clear
     * must be followed by notifyDataSetChanged.
     */
    private var bankList: MutableList<Any> = ArrayList() // 银行合作网点列表


    //地图跳转所需集合和值
    private val StringList: ArrayList<MapIntentEntity> = ArrayList()
    /**
     * Destination of the last onNavigation call, kept as strings so the map branch of
     * onActivityResult can reuse them.
     */
    private var ToLongitude = ""
    private var ToLaittude = ""
    private var ToAddress = ""//地址




    /**
     * Request codes for FilterItemActivity results, matched in onActivityResult.
     */
    companion object {
        const val SERVICE_BANK_CODE = 256
        const val SERVICE_DISTRICT_CODE = 257
        const val SERVICE_MAP_CODE = 258
    }

    /**
     * Creates the adapter lazily and then returns the same instance, so repeated calls in initView
     * configure one adapter.
     */
    override fun setRecycleViewAdapter(): BaseQuickAdapter<Any, BaseViewHolder> {
        if (adapter == null) {
            adapter = BankOutletAdapter(bankList , this)
        }
        return adapter as BaseQuickAdapter<Any, BaseViewHolder>
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bank_address
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.bank_cooperation_network)
    }

    override fun initView(savedInstanceState: Bundle?) {
        Log.d("测试","银行合作网点初始化")
        // Uses the shared list and swipe views from the base module's layout, assigned to the base
        // class fields.
        mRecyclerView = findViewById(com.pritator.gzl.base.R.id.rv_common_list_view)
        mSwipeRefreshLayout = findViewById(com.pritator.gzl.base.R.id.srl_common_swipe)
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mRecyclerView.adapter = setRecycleViewAdapter()
        setRecycleViewAdapter().setOnLoadMoreListener(this, mRecyclerView)
        setRecycleViewAdapter().onItemClickListener = this
        // The swipe spinner is switched off again below and a cancelable loading dialog shows
        // progress for the first page instead.
        mSwipeRefreshLayout.isRefreshing = true
        mRecyclerView.itemAnimator = DefaultItemAnimator()

        presenter = BankOutletPresenter(this)

        mSwipeRefreshLayout.isRefreshing = false
        showLoadingDialogCanCancelable()
        // The first tap with no bank list only fetches it; the filter screen opens on a later tap
        // once onServiceBankSuccess has filled the list.
        rel_bank.setOnClickListener {
            //选择查询银行
            if (serviceBankList != null && serviceBankList.size != 0) {
                val intent = Intent(this, FilterItemActivity::class.java)
                // The filter_select value tells FilterItemActivity which kind of list it gets: 1
                // for banks, 2 for districts.
                intent.putExtra("filter_select", 1)
                intent.putExtra("filter_list_data", serviceBankList)
                startActivityForResult(intent, SERVICE_BANK_CODE)
            } else {
                showLoadingDialogCanCancelable()
                presenter.queryServiceBank()
            }
        }
        rel_area.setOnClickListener {
            //选择查询区县
            val intent = Intent(this, FilterItemActivity::class.java)
            if (districtList != null && districtList.size != 0) {
                intent.putExtra("filter_select", 2)
                intent.putExtra("filter_list_data", districtList)
                startActivityForResult(intent, SERVICE_DISTRICT_CODE)
            } else {
                showLoadingDialogCanCancelable()
                presenter.queryDistrict()
            }
        }

        // When startRequestPermission returns false, location starts only from
        // onRequestPermissionsResult after the user answers request 100.
        if (PermissionsUtils.isRequestPermission()) {
            if (PermissionsUtils.startRequestPermission(this, PermissionsUtils.LOCATION_PERMISSIONS, 100)) { // 获取定位权限
                LocationUtils.getInstance().initLocationManager(this, this) // 定位
            }
        } else {
            LocationUtils.getInstance().initLocationManager(this, this) // 定位
        }
        // The first page is queried with the coordinates held right now, which are zero unless
        // onLocation has already run.
        presenter.queryBankOutletList(currentPageNo, longitude, latitude, orgCode, areaCode)
    }

    /**
     * Takes a View so it can act as a click handler; the view is never read, which is why
     * onActivityResult passes a new View.
     */
    fun queryBankOutletList(view: View) { // 查询银行合作机构列表
        if (orgCode == null) {
            ToastUtils.showGravityShortToast(this, resources.getString(R.string.card_bank_filter_hints))
            return
        }
        if (areaCode == null) {
            ToastUtils.showGravityShortToast(this, resources.getString(R.string.card_district_filter_hints))
            return
        }

        showLoadingDialogCanCancelable()
        bankList.clear()
        setRecycleViewAdapter().notifyDataSetChanged()
        // Resets paging so the new filter starts from the first page rather than appending to old
        // results.
        currentPageNo = 1
        presenter.queryBankOutletList(currentPageNo, longitude, latitude, orgCode, areaCode)
    }

    override fun onServiceBankSuccess(entity: ServiceBankEntity) {
        dismissLoadingDialog()
        if (entity != null && entity.isSuccess && entity.data != null) {
            val bean = ServiceBankEntity.BankBean()
            bean.name = resources.getString(R.string.card_bank_filter_hint)
            bean.orgCode = ""
            // The prepended entry carries the hint text and an empty code; choosing it sets
            // orgCode to empty.
            serviceBankList?.addFirst(bean)
            serviceBankList?.addAll(entity.data!!)
        }
    }

    override fun onDistrictSuccess(entity: DistrictEntity) {
        dismissLoadingDialog()
        if (entity != null && entity.isSuccess && entity.data != null) {
            val bean = DistrictEntity.DistrictBean()
            // Same pattern as the bank list: a hint entry with an empty area code goes first, then
            // the server districts.
            bean.areaName = resources.getString(R.string.card_district_filter_hint)
            bean.areaCode = ""
            districtList?.addFirst(bean)
            districtList?.addAll(entity.data!!)
        }
    }

    /**
     * Clears the old rows before querying page one so refreshed results are not appended to stale
     * ones.
     */
    override fun refreshData() { // 下拉刷新
        super.refreshData()
        currentPageNo = 1
        bankList.clear()
        setRecycleViewAdapter().notifyDataSetChanged()
        presenter.queryBankOutletList(currentPageNo, longitude, latitude, orgCode, areaCode)
    }

    override fun onLoadMoreRequested() { // 上拉加载更多
        super.onLoadMoreRequested()
        // Asks for currentPageNo as managed by the base class; results are appended in
        // onFilterBankSuccess.
        presenter.queryBankOutletList(currentPageNo, longitude, latitude, orgCode, areaCode)
    }

    override fun onFilterBankSuccess(entity: BankOutletEntity) { // 查询合作银行机构列表
        dismissLoadingDialog()
        mSwipeRefreshLayout.isRefreshing = false
        if (entity != null && entity.isSuccess && entity.data != null) {
            // A null page list becomes empty, so a page without a list adds no rows but still
            // updates the view.
            bankList?.addAll((entity?.data?.list as List<BankOutletEntity.PageBean.BankListBean>?).orEmpty())
            Log.d("数组大小", "" + bankList.size)

            setListData(isRefresh(), bankList)
            // Ends paging once the accumulated count reaches the server total, e.g. total 25 after
            // pages of 10, 10 and 5 gives 25 and load-more stops.
            if (bankList.size >= entity.data!!.total) {
                setRecycleViewAdapter().loadMoreEnd(false)
            }
        } else {
            // On an unsuccessful or empty response the server message is shown and the list is
            // left as it was.
            ToastUtils.showGravityShortToast(applicationContext, entity.message)
        }
    }

    override fun onRequestFail(what: Int) {
        dismissLoadingDialog()
        // Shows the error page whose retry runs refreshData; failure code 3 also gets a long
        // toast.
        requestErrorView(errorListener)
        if (what == 3) {
            ToastUtils.showGravityLongToast(this, getString(R.string.base_request_error))
        }
    }

    private val errorListener = View.OnClickListener {
        // 错误页面刷新监听
        refreshData()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            SERVICE_BANK_CODE -> { // 自助卡业务银行
                // The filter screen returns the chosen item as a Serializable under
                // filter_select_data.
                val bean = data?.getSerializableExtra("filter_select_data") as ServiceBankEntity.BankBean
                orgCode = bean.orgCode ?: ""
                tv_bank_filter.text = bean?.name

                queryBankOutletList(View(this))
            }
            SERVICE_DISTRICT_CODE -> { // 区县
                val bean = data?.getSerializableExtra("filter_select_data") as DistrictEntity.DistrictBean
                areaCode = bean.areaCode ?: ""
                tv_district_filter.text = bean?.areaName

                queryBankOutletList(View(this))
            }
            SERVICE_MAP_CODE -> { // 跳转地图


                // Starts the selected map app for the destination stored by the last onNavigation
                // call.
                val bean = data!!.getSerializableExtra("filter_select_string_data") as MapIntentEntity
                MapPackageManager.IntentMap(this, bean.packageName!!, ToLongitude, ToLaittude, ToAddress)

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionsUtils.requestPermissionResult(this, permissions, grantResults)) {
            // Location starts only when the permission result is granted; otherwise coordinates
            // stay zero and queries go out without a position.
            LocationUtils.getInstance().initLocationManager(this, this) // 定位
        } else {
            ToastUtils.showGravityShortToast(this, resources.getString(R.string.location_permissions_prohibited))
        }
    }

    override fun onLocation(location: Location?) {
        longitude = location?.longitude ?: 0.toDouble()
        latitude = location?.latitude ?: 0.toDouble()
    }

    /**
     * Stops location and cancels all three presenter requests before the base teardown, so pending
     * results are dropped.
     */
    override fun onDestroy() {
        LocationUtils.getInstance().stopLocation()
        if (presenter != null) {
            presenter.cancelDistrict()
        }
        if (presenter != null) {
            presenter.cancelServiceBank()
        }
        if (presenter != null) {
            presenter.cancelBankOutletList()
        }
        super.onDestroy()
        LogUtil.e(">>>>>>>>>>>>>>>>>>  BankAddressActivity  super.onDestroy()")
    }

    override fun onPhoneCall(text:String) {
    }
    override fun onNavigation(position: Int) {

        // Ignores positions outside the current list, such as a click arriving after a refresh
        // cleared the rows.
        if (position >= 0 && position < (bankList?.size ?: 0)) {
            val bean: BankOutletEntity.PageBean.BankListBean = bankList?.get(position) as BankOutletEntity.PageBean.BankListBean
            ToLongitude = bean.longitude!!.toString() + ""
            ToLaittude = bean.latitude!!.toString() + ""
            ToAddress = bean?.name + ""

            // Latitude is passed before longitude here, the reverse of the order used with
            // MapPackageManager.IntentMap.
            PackgeTools.intentmap(this, ToAddress, ToLaittude, ToLongitude, tv_district_filter)

        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
