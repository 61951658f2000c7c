package com.pritator.gzl.card.common

import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.bean.param.register.ApplyCardParam

object CardCommon {
    /**
     * Copies the reference held by JinLinApp when this object is first used. Later reassigning
     * JinLinApp's field does not update this one.
     */
    var mApplyCardParam: ApplyCardParam? = JinLinApp.getInstance().mApplyCardParam
    const val PAGE_SIZE = 10
    /**
     * Full page addresses, built on the server setting. The interface paths below are relative.
     */
    val URL_MAIL_NOTICE_AGREEMENT: String get() = JinLinApp.getServerUrl() + "/sisp/mailnote/mailnote.html"//邮寄须知协议链接

    val APPLY_HTML: String get() = JinLinApp.getServerUrl() + "/sisp/cardapplynotice/cardapplynotice.html"//办卡须知

    const val URL_MAIL_APPLY = "/sisp/iface/cssp/mailApply"//网点初始化调用邮寄制卡申领接口

    const val URL_INSER_MAIL_INFO = "/sisp/iface/cssp/insertMailInfo"//保存邮寄信息

    const val URL_MAIL_STATUS_INFO = "/sisp/iface/cssp/getMailStatusInfo"//获取制卡后邮寄状态信息

    // 查询网点列表
    const val QUERY_BANK_OUTLET_LIST = "applycard-service/org/orgList"
    // 查询网点经办银行
    const val QUERY_ALL_SERVICE_BANK = "/sisp/iface/comm/getAllServiceBlank"
    // 查询区县列表
    const val QUERY_DISTRICT = "/sisp/iface/comm/getDistinceByParentCode"
    // 区县，银行，快递公司筛选条件缓存
    const val FILTER_LIST_DATA = "filter_list_data"
    const val FILTER_SELECT_DATA = "filter_select_data"
    // 区县，银行，快递公司选中列表筛选条件缓存
    const val FILTER_SELECT = "filter_select"
    const val FILTER_SELECT_STRING_DATA = "filter_select_string_data"
    // 挂失 解挂失 增加 姓名，身份证，挂失状态
    const val LOSS_PROCESS_MESSAGE = "loss_process_message"
    const val LOSS_PROCESS_NAME = "loss_process_name"
    const val LOSS_PROCESS_IDCARDNO = "loss_process_idcardno"
    const val LOSS_PROCESS_STATUS = "loss_process_status"
    //-----------------------社保卡 新接口----------------------//
    // 判断  查询制卡进度
    const val USER_CARD = "/applycard-service/card"
    // 判断用户券种
    const val CARDAPPLY_CANAPPLY = "/applycard-service/card/canApply"
    // 判断用户是否存在  用于  查询制卡进度
    const val CARDAPPLY_CHECKUSEREXIST = "/applycard-service/card/checkUserExist"
    // 激活
    const val CARD_ACTIVATION = "/sisp/iface/card/setStart"
    // 挂失 操作
    const val REPORT_LOSS = "/sisp/iface/card/setLoss"
    // 解挂失
    const val RELEASE_LOSS = "/sisp/iface/card/setHanging"
    // 查询制卡信息进度
    const val GET_CARDPROGRESS = "/sisp/iface/card/getCardProgress"
    //-----------------------邮寄卡 新接口----------------------//
    // 校验登陆密码 邮寄卡查询接口新获得密码
    const val CHECK_LOGIN_PWD = "/applycard-service/user/checkUserPassword"

}
