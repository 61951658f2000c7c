/*
 * Looks up a person by the xm and sfzh typed into two fields and shows the results in an info
 * panel and a status line. A search click reads and checks both fields and stores them. It then
 * fires two independent requests: getTreatPersonInfo fills the panel and photo, and
 * queryCollectInfo fills the time, the status and the rebuild button label. The rebuild button
 * hands the stored values to TakePhotoActivity. Once a search has stored both values, onRestart
 * repeats both requests. The panel starts hidden and is shown only by a successful, non-empty
 * person lookup.
 */
package com.pritator.mobileintegration.activity.worker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pritator.gzl.base.utils.PermissionsUtils
import com.pritator.gzl.base.widget.ClearEditText
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R
import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean
import com.pritator.gzl.register.network.subscribers.ProgressSubscriber
import com.pritator.gzl.register.network.subscribers.SubscriberResultListener
import com.pritator.gzl.register.ui.base.MyBaseActivity
import com.pritator.gzl.register.ui.ceritification.TakePhotoActivity
import com.pritator.gzl.register.util.BitmapUtils2
import com.pritator.gzl.register.util.LogUtil
import com.pritator.gzl.register.util.StatusBarUtils
import com.pritator.mobileintegration.bean.QueryCollectInfoBean
import com.pritator.mobileintegration.bean.TreatPersonInfoBean
import com.pritator.mobileintegration.http2.IntegrationRequestImpl
import com.pritator.mobileintegration.param.FaceVerificationParam
import com.pritator.tsb.network.bean.ReplyListResultBean
import com.pritator.tsb.network.bean.param.IdNameParam

class CollectedSearchActivity : MyBaseActivity() {

    private val TAG: String = "CollectedSearchActivity"

    /**
     * Set only by tvSearchOnClick and reused by tvRebuildOnClick and onRestart, so both see the
     * last searched values; both are null before any search.
     */
    private var sfzh: String? = null
    private var xm: String? = null
    private var picId: String? = null

    private var etXm: ClearEditText? = null
    private var etSfzh: ClearEditText? = null
    private var tvSearch: TextView? = null
    private var tvRebuild: TextView? = null
    private var rl: RelativeLayout? = null
    private var ivIcon: ImageView? = null
    private var tvTime: TextView? = null
    private var tvStatus: TextView? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_register_face_collected
    }

    override fun setTitleBar(titleBar: TitleBar) {
        with(titleBar) {
            setTitle("人脸信息采集")
            setTitleColor(resources.getColor(R.color.c_black))
            setBackgroundColor(resources.getColor(R.color.white))
            setLeftImageResource(R.drawable.ic_back_work)
            setDividerColor(resources.getColor(R.color.c_gray_01))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        etXm = findViewById<ClearEditText>(R.id.et_xm)
        etSfzh = findViewById<ClearEditText>(R.id.et_sfzh)

        rl = findViewById<RelativeLayout>(R.id.rl_info)
        ivIcon = findViewById<ImageView>(R.id.iv_icon)
        tvTime = findViewById<TextView>(R.id.tv_time)
        tvStatus = findViewById<TextView>(R.id.tv_status)

        tvRebuild = findViewById<TextView>(R.id.tv_rebuild)
        tvSearch = findViewById<TextView>(R.id.tv_search)
        // The returned flag is discarded; the call is made only for its effect on the status bar.
        isNeedImmer()
        initUI()
    }


    /** 查询按钮
     */
    fun tvSearchOnClick(view: View) {
        // The stored xm and sfzh are overwritten before validation, so a rejected search still
        // leaves the new, possibly empty, text stored, and onRestart will then skip its refresh.
        xm = etXm!!.text!!.toString()
        sfzh = etSfzh!!.text!!.toString()
        // sfzh is checked before xm, so when both are empty only the first prompt appears.
        if (TextUtils.isEmpty(sfzh)) {
            showToast("请输入身份证号")
            return
        }
        if (TextUtils.isEmpty(xm)) {
            showToast("请输入姓名")
            return
        }
        // The two requests are not chained, so their callbacks can arrive in either order; each
        // one updates only its own views.
        getTreatPersonInfo(xm, sfzh)
        queryCollectInfo(xm, sfzh)
    }

    /** 重新建模 开始建模
     */
    fun tvRebuildOnClick(view: View) {
        // The extra keys collect_name and collect_sfzh match what PhotoConfirActivity.initData
        // reads; both values are null if no search has run yet.
        val intent = Intent(this, TakePhotoActivity::class.java)
        intent.putExtra("collect_name", xm)
        intent.putExtra("collect_sfzh", sfzh)
        intent.putExtra("last_activity_photo", "collect_photo")
        //相机权限申请
        if (PermissionsUtils.isRequestPermission()) {
            val is_permission = PermissionsUtils.startRequestPermission(this as Activity, PermissionsUtils.CAMERA_PERMISSIONS, 321)
            if (is_permission) {
                startActivity(intent)
            }
        } else {
            startActivity(intent)
        }
    }

    /**
     * 初始化
     */
    fun initUI() {
        // Repeats the rl lookup from onCreate; hiding the panel here means nothing is shown until
        // a person lookup succeeds.
        rl = findViewById(R.id.rl_info) as RelativeLayout
        rl!!.visibility = View.GONE
    }

    /**
     * 获取人员信息
     */
    private fun getTreatPersonInfo(xm: String?, sfzh: String?) {
        val param = IdNameParam(xm, sfzh)
        IntegrationRequestImpl.getInstance().getTreatPersonInfo(param, ProgressSubscriber<ReplyListResultBean<MutableList<TreatPersonInfoBean>>>(mActivity,
                object : SubscriberResultListener<ReplyListResultBean<MutableList<TreatPersonInfoBean>>> {
                    override fun onNext(t: ReplyListResultBean<MutableList<TreatPersonInfoBean>>?) {
                        LogUtil.d(TAG, "解析成功")
                        val data = t as ReplyBaseResultBean<ReplyListResultBean<MutableList<TreatPersonInfoBean>>>
                        // On success with a non-empty list, the panel is shown and only the first
                        // entry is used. An empty list leaves the panel in whatever state it
                        // already had.
                        if (data.isSuccess) {
                            //是否返回的实体是空的
                            if (!data.data.data.isNullOrEmpty()) {
                                rl!!.visibility = View.VISIBLE
                                // An empty photo string falls back to the default drawable; any
                                // other value is turned into a Bitmap by
                                // BitmapUtils2.stringToBitmap.
                                if (data.data.data[0].personPicPhoto != "") {
                                    val bitmap = BitmapUtils2.stringToBitmap(data.data.data[0].personPicPhoto)
                                    ivIcon!!.setImageBitmap(bitmap)
                                } else {
                                    ivIcon!!.setImageResource(R.drawable.ic_face_collection_default)
                                }
                            }
                        } else {
                            // An unsuccessful reply hides the panel and shows the server message
                            // as a toast.
                            rl!!.visibility = View.GONE
                            showToast(data.message)
                        }
                    }

                    // On error the panel is hidden so a previous person's details are not left on screen.
                    override fun onErr(e: Throwable) {
                        rl!!.visibility = View.GONE
                    }
                }))
    }

    /**
     * 查询是否采集
     */
    private fun queryCollectInfo(xm: String?, sfzh: String?) {
        val param = FaceVerificationParam()
        param.xm = xm
        param.sfzh = sfzh
        // colType "01" is the same value that PhotoConfirActivity.faceCollection sends.
        param.colType = "01"
        IntegrationRequestImpl.getInstance().queryCollectInfo(param, ProgressSubscriber<ReplyListResultBean<MutableList<QueryCollectInfoBean>>>(mActivity, false,
                object : SubscriberResultListener<ReplyListResultBean<MutableList<QueryCollectInfoBean>>> {
                    override fun onNext(t: ReplyListResultBean<MutableList<QueryCollectInfoBean>>?) {
                        val data = t as ReplyBaseResultBean<ReplyListResultBean<MutableList<QueryCollectInfoBean>>>
                        // A successful reply marks the person as collected, using the first
                        // entry's collecttime and switching the button label. Any unsuccessful
                        // reply shows the opposite state, with a red status and an empty time.
                        if (data.isSuccess) {
                            val collectTime = data.data.data[0].collecttime
                            tvTime!!.text = collectTime
                            tvStatus!!.setTextColor(resources.getColor(R.color.darkorange))
                            tvStatus!!.text = "已建模"
                            tvRebuild!!.text = "重新建模"
                        } else {
                            tvStatus!!.setTextColor(resources.getColor(R.color.red))
                            tvStatus!!.text = "未建模"
                            tvRebuild!!.text = "开始建模"
                            tvTime!!.text = ""
                        }
                    }

                    override fun onErr(e: Throwable) {
                        // Errors clear only the status and time texts; the status color and the
                        // button label keep their previous values.
                        tvStatus!!.text = ""
                        tvTime!!.text = ""
                    }
                }))
    }

    //活动声明周期
    override fun onRestart() {
        super.onRestart()
        // Runs when the user comes back to this screen, refreshing both the panel and the status.
        // Until a search has stored non-empty xm and sfzh, it does nothing.
        if (TextUtils.isEmpty(xm) || TextUtils.isEmpty(sfzh)) {
            return
        }
        getTreatPersonInfo(xm, sfzh)
        queryCollectInfo(xm, sfzh)
    }

    fun isNeedImmer(): Boolean {
        // True when StatusBarUtils.StatusBarLightMode returns anything other than 0.
        return StatusBarUtils.StatusBarLightMode(this as Activity) != 0
    }

}
