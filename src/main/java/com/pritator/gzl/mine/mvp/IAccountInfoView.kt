/*
 * Callbacks for the account-detail request: the parsed details, or a failure.
 */
package com.pritator.gzl.mine.mvp

import com.pritator.gzl.mine.bean.MyInfoEntity

interface IAccountInfoView {
    fun onAccountInfo(data: MyInfoEntity)
    fun onRequestFailed()
}
