/*
 * Callbacks from ChangePwdPresenter; onChangePwdFailed gets 1 for check, 2 for reset.
 */
package com.pritator.gzl.mine.mvp

import com.pritator.gzl.mine.bean.MineBasicBean

interface IChangePwdView {
    fun onCheckPwdSuccess(data: MineBasicBean)
    fun onResetPwdSuccess(data: MineBasicBean)
    fun onChangePwdFailed(what: Int)
}
