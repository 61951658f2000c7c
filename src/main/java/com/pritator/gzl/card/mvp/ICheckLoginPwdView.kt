/*
 * Implemented by the view CheckLoginPwdPresenter reports to; that presenter passes code 1 on
 * failure.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.card.bean.CardBasicEntity

interface ICheckLoginPwdView {
    fun onCheckPwdSuccess(entity: CardBasicEntity)
    fun onCheckPwdFailed(what: Int)
}
