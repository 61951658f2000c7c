/*
 * Holds shared request paths for the account, message and notice screens, plus the list page size.
 * Most paths start with a slash, so they are presumably joined to a base URL elsewhere.
 */
package com.pritator.gzl.mine.common

object MineCommon{
    const val RESET_ACCOUNT_PWD = "/sisp/iface/account/resetAccountPwd"       // 重置密码
    const val SAVE_ACCOUNT_INFO = "/applycard-service/user/updateUserInfo"         // 修改用户信息
    const val SAVE_ACCOUNT_NAME = "/applycard-service/user/updateName"              // 修改用户姓名
    /**
     * Number of items requested per page; WebviewParam declares its own pagesize default of 10
     * separately.
     */
    const val PAGE_SIZE = 10                
    const val ACCOUNT_INFO = "applycard-service/user/findByUserDetail"        //  用户信息
    const val UPDATE_OR_DELETE_MESSAGE = "/sisp/iface/message/updateOrDeleteMessages"       // 公共服务：全部标记为已读或全部删除消息
    const val NOTICELIST = "/sisp/gov/notice/getNoticeList"
    const val GETGOVERNMENTDETAIL = "/sisp//gov/notice/getGovernmentDetail"
    
    const val URL_CHECK_ACCOUNT_PWD = "/applycard-service/user/checkUserPassword"   //校验用户名密码
    const val URL_RESET_PWD = "/applycard-service/user/resetPassword"       //重置密码
    const val GETMESSAGELIST = "/sisp/iface/message/getMessageList"             // 消息列表
    const val CHECK_ACCOUNT_PWD = "/sisp/iface/account/checkAccountPwd"
}
