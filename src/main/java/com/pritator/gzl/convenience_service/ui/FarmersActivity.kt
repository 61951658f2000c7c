/*
 * Shows the fixed URL_TRAVEL_FARMERS page in the shared web view screen, with a title taken from a
 * string resource.
 */
package com.pritator.gzl.convenience_service.ui

import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.common.ConvenienceServiceCommon
import com.pritator.gzl.convenience_service.ui.base.BaseWebViewActivity

class FarmersActivity : BaseWebViewActivity(){

    override fun getTitleName(): String {
        return getString(R.string.convenience_service_farmers)
    }

    /**
     * A constant full address, so it does not follow the server setting.
     */
    override fun getWebUrl(): String {
        return ConvenienceServiceCommon.URL_TRAVEL_FARMERS
    }

}
