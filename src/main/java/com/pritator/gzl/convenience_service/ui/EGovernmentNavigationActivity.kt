/*
 * Opens the server's e-government navigation page in the shared web view screen. The address is
 * rebuilt from the current server setting on each getWebUrl call.
 */
package com.pritator.gzl.convenience_service.ui

import com.pritator.gzl.convenience_service.common.ConvenienceServiceCommon
import com.pritator.gzl.convenience_service.ui.base.BaseWebViewActivity

class EGovernmentNavigationActivity : BaseWebViewActivity() {

    override fun getWebUrl(): String {
        return ConvenienceServiceCommon.URL_E_GOVERNMENT_NAVIGATION
    }

    override fun getTitleName(): String {
        return "政务导航"
    }
}
