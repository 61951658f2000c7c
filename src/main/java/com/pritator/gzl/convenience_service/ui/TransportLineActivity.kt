/*
 * Local transport-line screen: it supplies a fixed page address and a string-resource title, and
 * returns true from isGetGeolocation for the base web-view activity.
 */
package com.pritator.gzl.convenience_service.ui

import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.ui.base.BaseWebViewActivity

/**
 * 便民服务/本市交通
 */
class TransportLineActivity : BaseWebViewActivity() {
    override fun getWebUrl(): String {
        return "http://bus.mapbar.com/jilin/"
    }

    override fun getTitleName(): String {
        return getString(R.string.convenience_service_transport_line)
    }

    override fun isGetGeolocation(): Boolean {
        return true
    }
}
