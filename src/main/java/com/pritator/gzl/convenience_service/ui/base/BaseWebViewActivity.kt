/*
 * Hosts a single BaseWebFragment that subclasses drive by supplying a URL, a title and whether
 * location is needed. onCreate commits the fragment first. Only for a non-empty URL does it then
 * optionally start location setup and hand the flag and URL to the fragment. loadUrl lets other
 * screens point the same fragment at a new address, and the back key is offered to the fragment
 * before the activity.
 */
package com.pritator.gzl.convenience_service.ui.base

import android.location.Location
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.LocationUtils
import com.pritator.gzl.base.utils.PermissionsUtils
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.base.widget.webview.IWebView
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.ui.base.fragment.BaseWebFragment
import java.util.ArrayList

abstract class BaseWebViewActivity : BaseActivity() {
    /**
     * 是否需要获取地理位置
     */
    open fun isGetGeolocation() = false

    /**
     * 需要加载的web 的 ulr
     */
    abstract fun getWebUrl(): String?

    /**
     * 供子类重写的额外设置
     * @param webView
     */
    open fun otherPerformSet(webView: IWebView?) {}

    /**
     * 设置标题
     */
    abstract fun getTitleName(): String?

    private var baseWebFragment: BaseWebFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_convenience_service_base
    }

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(getTitleName() ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added before the URL check, so it exists even when getWebUrl is empty
        // and a later loadUrl still has a target.
        baseWebFragment = BaseWebFragment()
        supportFragmentManager.beginTransaction()
            .apply {
                add(R.id.fragment_container, baseWebFragment as Fragment)
                addToBackStack(null)
                commit()
            }
        if (getWebUrl().isNullOrEmpty()) return
        if (isGetGeolocation()) {
            getPermission()
        }
        // Unlike loadUrl, this path calls setURL without calling loadURL.
        baseWebFragment?.setIsGetGeolocation(isGetGeolocation())
        baseWebFragment?.setURL(getWebUrl()!!)
    }

    fun loadUrl(url: String){
        baseWebFragment?.setURL(url)
        baseWebFragment?.loadURL()
    }

    /**
     * 获取地理位置
     */
    private fun getPermission() {
        val locationCallback = object : LocationUtils.LocationCallback{
            override fun onLocation(location: Location?) {
            }
        }
        // When isRequestPermission is true, location starts only if startRequestPermission, called
        // with request code 100, returns true; otherwise location starts straight away.
        if (PermissionsUtils.isRequestPermission()){
            if (PermissionsUtils.startRequestPermission(this, PermissionsUtils.LOCATION_PERMISSIONS, 100)){
                LocationUtils.getInstance().initLocationManager(this, locationCallback)
            }
        } else {
            LocationUtils.getInstance().initLocationManager(this, locationCallback)
        }
    }

    private fun initAndAddFragment(list: ArrayList<Fragment>) {
        baseWebFragment = BaseWebFragment()
        list.add(baseWebFragment!!)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A null fragment or a false result falls through to the activity's default key handling.
        val handled = baseWebFragment?.onKeyDown(keyCode, event)
        if (handled == true) return true
        return super.onKeyDown(keyCode, event)
    }
}
