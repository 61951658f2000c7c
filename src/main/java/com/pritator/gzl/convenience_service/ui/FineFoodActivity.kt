/*
 * Fine-food screen: through its two overrides it hands a fixed page address and a string-resource
 * title to the base web-view activity.
 */
package com.pritator.gzl.convenience_service.ui

import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.ui.base.BaseWebViewActivity

/**
 * 便民服务/美食天地
 */
class FineFoodActivity : BaseWebViewActivity() {
    override fun getWebUrl(): String {
        return "https://jilin.cncn.com/meishi/"
    }

    override fun getTitleName(): String {
        return getString(R.string.convenience_service_fine_food)
    }
}
