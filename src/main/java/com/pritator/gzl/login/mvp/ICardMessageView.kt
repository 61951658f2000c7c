package com.pritator.gzl.login.mvp

import com.pritator.gzl.login.bean.CardMessageEntity

/**
 * 卡领用信息接口View
 */
interface ICardMessageView {
    //查询卡领用信息成功
    fun onCardMessageSuccess(cardMessageEntity: CardMessageEntity)
    //查询卡领用信息失败
    fun onCardMessageFail()
}
