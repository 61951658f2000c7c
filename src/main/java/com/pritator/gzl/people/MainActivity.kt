package com.pritator.gzl.people

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.pgyersdk.update.PgyUpdateManager
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.event.GetMessage
import com.pritator.gzl.base.event.MainLoginSuccessFace
import com.pritator.gzl.base.event.NetWorkChangeEvent
import com.pritator.gzl.base.event.SignOutEvent
import com.pritator.gzl.base.event.UpdateGovernAndMessageInfo
import com.pritator.gzl.base.listener.ILogin
import com.pritator.gzl.base.listener.impl.ILoginImpl
import com.pritator.gzl.base.net.monitor.NetChangeObserver
import com.pritator.gzl.base.net.monitor.NetUtils
import com.pritator.gzl.base.sign.APPSignUtils
import com.pritator.gzl.base.utils.DBFunctionUtil
import com.pritator.gzl.base.utils.ExitUtils
import com.pritator.gzl.base.utils.KeyboardUtils
import com.pritator.gzl.base.utils.ListDataSave
import com.pritator.gzl.base.utils.Preference
import com.pritator.gzl.base.utils.PreferenceUtil
import com.pritator.gzl.base.utils.ToastUtils
import com.pritator.gzl.base.utils.VersionUtil
import com.pritator.gzl.base.utils.log.LogUtil
import com.pritator.gzl.base.widget.DragBallView
import com.pritator.gzl.government.GovernmentMainFragment
import com.pritator.gzl.information.InfoMainFragment
import com.pritator.gzl.login.utils.LoginStatusManager
import com.pritator.gzl.main.ui.fragment.MainFragment
import com.pritator.gzl.mine.fragment.MineMainFragment
import com.pritator.gzl.navigation.NavigationSetActivity
import com.pritator.gzl.people.activity.MessageService
import com.pritator.gzl.people.builder.CardGetMessageBuilder
import com.pritator.gzl.people.builder.StartOtherProgressBuilder
import com.pritator.gzl.register.builder.ApplyPreviewBuilder
import com.pritator.gzl.service.ServiceMainFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : NavigationSetActivity(), MainFragment.ChatBackListener {

    private var exitTime: Long = 0
    var dragBallView: DragBallView? = null

    override fun navigationMainFragment(): Fragment {
        if (myMainFragment == null) {
            myMainFragment = MainFragment()
        }

        return myMainFragment!!
    }

    class NetStateReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The shared reference becomes whichever instance last received a broadcast.
            // unRegisterNetworkStateReceiver acts on that instance only.
            mBroadcastReceiver = this
            // Throws if the intent carries no action. Either action, in any letter case, triggers
            // a notification.
            if (intent.action!!.equals(ANDROID_NET_CHANGE_ACTION, ignoreCase = true)
                    || intent.action!!.equals(CUSTOM_ANDROID_NET_CHANGE_ACTION, ignoreCase = true)) {
                if (!NetUtils.isNetworkAvailable(context)) {
                    Log.e(this.javaClass.name, "<--- network disconnected --->")
                    isNetworkAvailable = false
                } else {
                    Log.e(this.javaClass.name, "<--- network connected --->")
                    isNetworkAvailable = true
                    apnType = NetUtils.getAPNType(context)
                }
                notifyObserver()

            }
        }

        private fun notifyObserver() {
            if (mNetChangeObservers!!.isEmpty()) {
                return
            }
            val size = mNetChangeObservers!!.size
            for (i in 0..size - 1) {
                val observer = mNetChangeObservers!![i]
                if (isNetworkAvailable) {
                    observer.onNetConnected(apnType)
                } else {
                    observer.onNetDisConnect()
                }
            }
        }

        companion object {
            var CUSTOM_ANDROID_NET_CHANGE_ACTION = "com.zhanyun.api.netstatus.CONNECTIVITY_CHANGE"
                private set
            private var ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
            private val TAG = NetStateReceiver::class.java.simpleName
            var apnType: NetUtils.NetType? = null
                private set
            var isNetworkAvailable:Boolean = false
                private set
            private var mBroadcastReceiver: BroadcastReceiver? = null
            private var mSystemReceiver: BroadcastReceiver? = null
            private var mNetChangeObservers: ArrayList<NetChangeObserver>? = ArrayList()
            private fun getReceiver(): BroadcastReceiver {
                if (mBroadcastReceiver == null) {
                    synchronized(NetStateReceiver::class.java) {
                        if (mBroadcastReceiver == null) mBroadcastReceiver = NetStateReceiver()
                    }
                }

                return mBroadcastReceiver!!
            }

            fun registerNetworkStateReceiver(mContext: Context?) {
                if (mContext == null) {
                    return
                }
                var filter: IntentFilter
                // From N on, a second, separate receiver instance listens for the system action on
                // the application context. One system broadcast can then reach both receivers and notify
                // every observer twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mSystemReceiver == null) {
                    filter = IntentFilter()
                    filter.addAction(ANDROID_NET_CHANGE_ACTION)
                    mSystemReceiver = NetStateReceiver()
                    mContext.getApplicationContext().registerReceiver(mSystemReceiver, filter)
                }
                filter = IntentFilter()
                filter.addAction(CUSTOM_ANDROID_NET_CHANGE_ACTION)
                filter.addAction(ANDROID_NET_CHANGE_ACTION)
                // Application context, so this registration is not tied to the activity's
                // lifetime.
                mContext.getApplicationContext().registerReceiver(getReceiver(), filter)
            }

            fun unRegisterNetworkStateReceiver(mContext: Context) {
                if (mBroadcastReceiver != null) {
                    try {
                        // unregisterReceiver throws if this receiver is not registered on that
                        // context. The exception is swallowed.
                        mContext.applicationContext.unregisterReceiver(mBroadcastReceiver)
                    } catch (e: Exception) {

                    }

                }
            }

            fun registerObserver(observer: NetChangeObserver) {
                if (mNetChangeObservers == null) {
                    mNetChangeObservers = ArrayList<NetChangeObserver>()
                }
                mNetChangeObservers!!.add(observer)
            }

            fun removeRegisterObserver(observer: NetChangeObserver) {
                if (mNetChangeObservers != null) {
                    // Removes one occurrence. An observer registered twice stays registered once.
                    if (mNetChangeObservers!!.contains(observer)) {
                        mNetChangeObservers!!.remove(observer)
                    }
                }
            }
        }
    }



    /**
     * Tab order: government, info, service, mine. The same list is rebuilt in
     * navigationShowFragment if this becomes null.
     */
    private var list: ArrayList<Fragment>? =
            arrayListOf(GovernmentMainFragment(), InfoMainFragment(), ServiceMainFragment(0), MineMainFragment())

    override fun navigationShowFragment(): List<Fragment> {
        if (list == null) {
            list =
                    arrayListOf(GovernmentMainFragment(), InfoMainFragment(), ServiceMainFragment(0), MineMainFragment())
        }
        return list!!
    }

    private var myMainFragment: MainFragment? = MainFragment()

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The same update check is registered in onCreate as well, so a fresh launch registers it
        // twice.
        PgyUpdateManager.Builder()
                .setForced(true)                //设置是否强制更新
                .setUserCanRetry(true)          //失败后是否提示重新下载
                .setDeleteHistroyApk(true)     // 检查更新前是否删除本地历史 Apk
                .register()
        if (cardGetMessageBuilder == null) {
            cardGetMessageBuilder = CardGetMessageBuilder(this)
        }

        cardGetMessageBuilder?.startGet()
    }

    private var cardGetMessageBuilder: CardGetMessageBuilder? = null

    /**
     * Four handlers in this class take SignOutEvent. No priority is set, so their order relative
     * to each other is not fixed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signOutEvent(event: SignOutEvent) {
        if (event.isSignOut) {
            // 用户退出时 修改底部导航 UI 显示为未登录
            loginInStatusChange(LoginStatusManager.getInstance().isLogin)
            JinLinApp.setLogin(false)
        }
    }

    private var lastSignTime:Long =0
    private val netObserver = object : NetChangeObserver() {
        override fun onNetConnected(type: NetUtils.NetType?) {
            LogUtil.e(">>>>>>>>>>>>>onNetConnected()")
            LogUtil.e(type)
            // Drops a connect notification that arrives within 100 ms of the last accepted one, so
            // a doubled broadcast signs only once. Example: accepted at 5,000 ms, repeat at 5,040
            // ms is dropped, one at 5,200 ms runs.
            if (System.currentTimeMillis()- lastSignTime < 100){
                return
            }
            LogUtil.e("APPSignUtils.signApp()")
            // The timestamp is taken before signApp runs, so the 100 ms window counts from the
            // start of the call.
            lastSignTime = System.currentTimeMillis()
            APPSignUtils.signApp()
            EventBus.getDefault().post(NetWorkChangeEvent(1))
            cardGetMessageBuilder?.startGet()

        }



        override fun onNetDisConnect() {
            LogUtil.e(">>>>>>>>>>>>>>onNetDisConnect()")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getmessage(msg: GetMessage) {
        val save = ListDataSave(this, JinLinApp.sfzh)

        Log.d("消息", "消息")
        // A GetMessage of size 0 hides the badge without reading storage. Any other size is
        // ignored and the unread count is read again from storage.
        var msgCount = if (msg.size == 0) {
            0
        } else {
            val nmessageEntityList = save.GetMessageBean(save.getDataList(JinLinApp.sfzh), ListDataSave.MessageStatus_noread)

            nmessageEntityList?.size ?: 0

        }
        runOnUiThread {
            if (msgCount > 0) {
                // 显示数字角标
                dragBallView?.visibility = View.VISIBLE
                dragBallView?.setMsgCount(msgCount)
            } else {
                // INVISIBLE keeps the badge's layout space.
                dragBallView?.visibility = View.INVISIBLE
            }
        }
    }

    override fun onResume() {
        println("开启服务器，监听端口：" + 9999)
        loginInStatusChange(LoginStatusManager.getInstance().isLogin)
        super.onResume()
    }

    override fun onRestart() {
        super.onRestart()
        //onRestart() 在重新进入应用时调用(从后台进入前台时)
        Handler().postDelayed({ KeyboardUtils.hideSoftKeyboard(this@MainActivity) }, 150)
        JinLinApp.getInstance().setApplyCardParamSetImageNull()


    }

    override fun onDestroy() {
        cardGetMessageBuilder?.cancelTag()
        ILoginImpl.removeEvents(callBackForMessageService)
        ARouter.getInstance().destroy()
        // The observer list lives in the companion object and this observer holds the activity.
        // Removing it keeps a destroyed activity from getting network callbacks.
        NetStateReceiver.removeRegisterObserver(netObserver)
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        ApplyPreviewBuilder.deleteSFZImage()
        ExitUtils.exit()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //返回键
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {

            // A back press more than 2000 ms after the last accepted one shows a toast. A second
            // press within 2000 ms finishes. Example: toast at 10,000 ms, finish at 11,500 ms, but
            // 12,500 ms shows the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showGravityShortToast(this, getString(R.string.drop_out))
                exitTime = System.currentTimeMillis()
            } else {
                finish()
            }
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("开启服务器，监听端口：" + 9999)
        LoginStatusManager.getInstance().signOut(this)
        // This activity registers with EventBus only further down, and these are plain posts, not
        // sticky ones, so this activity's own handlers never receive this SignOutEvent or the
        // GetMessage(0) after it. Only subscribers already registered get them.
        EventBus.getDefault().post(SignOutEvent(true))
        EventBus.getDefault().post(GetMessage(0))
        JinLinApp.setLogin(false)
        ILoginImpl.addEvents(callBackForMessageService)
        var userLoginStatus: Boolean by Preference("user_login_status", false)
        if (userLoginStatus) {
            setInfo()
            com.pritator.gzl.register.util.LogUtil.e("MessageService.start()")
            MessageService.start()

        }

        dragBallView = findViewById(R.id.dragBallView)
        //添加监听
        NetStateReceiver.registerNetworkStateReceiver(this)
        monitorNetWork()

        // Registration must come before showDragBallViewMessageCount, or its GetMessage would miss
        // getmessage and the badge would not update.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        PgyUpdateManager.Builder()
                .setForced(true)                //设置是否强制更新
                .setUserCanRetry(true)          //失败后是否提示重新下载
                .setDeleteHistroyApk(true)     // 检查更新前是否删除本地历史 Apk
                .register()

        showDragBallViewMessageCount()
        //开启后台进度
        StartOtherProgressBuilder().bindService(this)
        // Replaces any builder here. The null check in onStart only matters if this field is null
        // later.
        cardGetMessageBuilder = CardGetMessageBuilder(this)
        compareVersionNameAndDoSomeBiz()
    }

    private val callBackForMessageService = object : ILogin {
        override fun afterSuccessfulLogin() {
            MessageService.start()
        }

        override fun afterLogOut() {
            MessageService.stop()
        }
    }

    /**
     * 填写个人信息
     */
    private fun setInfo() {
        val loginInfo = LoginStatusManager.getInstance().loginInfo

        if (loginInfo != null) {
            // Missing id or user name become empty strings, never null.
            JinLinApp.sfzh = loginInfo.sfzh ?: ""

            JinLinApp.accountName = loginInfo.userName ?: ""

            JinLinApp.setLogin( true)
        }


    }

    /**
     * 监听网络
     */
    private fun monitorNetWork() {
        NetStateReceiver.registerObserver(netObserver)
    }

    /**
     * 登录时开启服务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun afterLoginStartService(event: SignOutEvent) {
        if (!event.isSignOut) {
            com.pritator.gzl.register.util.LogUtil.e(">>>>>>>>  afterLoginStartService  登录成功")
            callBackForMessageService.afterSuccessfulLogin()
            showDragBallViewMessageCount()

            JinLinApp.setLogin( true)

            setInfo()
            myMainFragment?.changeState()
            com.pritator.gzl.register.util.LogUtil.e(JinLinApp.accountName)
            com.pritator.gzl.register.util.LogUtil.e(JinLinApp.sfzh)
        }
    }

    /**
     * 退出时关闭服务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun afterLogOutStopService(event: SignOutEvent) {
        if (event.isSignOut) {
            com.pritator.gzl.register.util.LogUtil.e(">>>>>>>>  afterLogOutStopService")
            callBackForMessageService.afterLogOut()
            JinLinApp.setLogin(false)
            myMainFragment?.changeState()
            cardGetMessageBuilder?.cancelTag()
            // The old builder's requests are cancelled first. The next startGet then runs on a
            // fresh builder.
            cardGetMessageBuilder = null
            cardGetMessageBuilder = CardGetMessageBuilder(this)

            //证件照生成成功 证件照服务请求序号
            PreferenceUtil.remove(JinLinApp.context, "TAG_SIGN_NO")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun afterLoginStatusChange(event: SignOutEvent) {
        //登录或退出时清除数据库中的相关信息
        DBFunctionUtil.deleteAll()
        EventBus.getDefault().post(UpdateGovernAndMessageInfo(""))
    }


    private fun showDragBallViewMessageCount() {
        // Counts unread messages for the current sfzh and broadcasts the count. A count of 0
        // reaches getmessage, which then hides the badge.
        runOnUiThread {
            val save = ListDataSave(this, JinLinApp.sfzh)

            val nmessageEntityList = save.GetMessageBean(save.getDataList(JinLinApp.sfzh), ListDataSave.MessageStatus_noread)

            val msgCount = nmessageEntityList?.size ?: 0
            if (msgCount > 0) {
                EventBus.getDefault().post(GetMessage(msgCount))
            } else {
                EventBus.getDefault().post(GetMessage(0))
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MainLoginSuccessFace(event: MainLoginSuccessFace) {
        mainPerformClick()
    }


    private fun compareVersionNameAndDoSomeBiz() {
        val dbRecordVersion = DBFunctionUtil.getDBRecordVersion()
        com.pritator.gzl.register.util.LogUtil.e(dbRecordVersion)
        val versionName = VersionUtil.getVersionName(this)
        com.pritator.gzl.register.util.LogUtil.e(versionName)
        // If either version is blank, the current version is stored and no comparison runs.
        if (dbRecordVersion.isNullOrBlank() || versionName.isNullOrBlank()) {
            DBFunctionUtil.saveCurrentVersion()
            return
        }
        VersionUtil.compareVersionName(dbRecordVersion, this)
    }

    override fun jump2fragment(flag: Int) {
        // 888 opens the info tab. Any other value goes to a new ServiceMainFragment built with
        // that flag.
        if (flag == 888) {
            showInfoTabFragment()
        } else {
            showServiceTabFragment(flag, ServiceMainFragment(flag))
        }
    }

}
