/*
 * Holds the server path constants that the login and card presenters pass to OkGoManager as
 * request addresses.
 */
package com.pritator.gzl.login.common

object UserApi{
    //登录
    const val USER_LOGIN="/applycard-service/user/login"
    //查询制卡进度
    const val CARD_MESSAGE="/sisp/iface/card/getCardProgress"
    //查询卡领用信息
    const val CARD_MESSAGE2="/sisp/iface/card/cardGetMessage"
    //查询卡个人信息
    const val CARD_PERSONAL_MESSAGE="/sisp/iface/card/getCardInfo"
    //修改卡个人信息
    const val CARD_UPDATA_MESSAGE="/sisp/iface/card/updateCardInfo"
}
