package com.pritator.gzl.insurance.common

import com.pritator.gzl.base.JinLinApp

/**
 * Const vals are inlined into callers at compile time, so a changed value only takes effect once
 * dependants are rebuilt.
 */
object InsuranceCommon {

    /**
     * These paths start with a slash and carry no host, unlike the full URLs further down.
     */
    const val URL_PENSION_INJURY_MEDICAL_COSTS = "/sisp/iface/rest/getInjuryCureReimbursementInfo" //工伤医疗费用
    const val URL_PENSION_INJURY_MEDICAL_ACCOUNTS = "/sisp/iface/rest/getEIISettlementInfo" //工伤医疗待遇结算台账
    const val URL_PENSION_INJURY_PAYMENT_INFO = "/sisp/iface/rest/getEIIPaymentBasicInfo" //工伤缴费基本信息
    const val URL_PENSION_INJURY_PAYMENT_RECORD = "/sisp/iface/rest/getEIIPaymentRecord" //工伤保险缴费记录
    const val URL_PENSION_BIRTH_MEDICAL_ACCOUNTS = "/sisp/iface/rest/getBISettlementInfo" //生育待遇结算台账
    const val URL_PENSION_BIRTH_PAYMENT_INFO = "/sisp/iface/rest/getBIPaymentBasicInfo" //生育保险缴费基本信息
    const val URL_PENSION_BIRTH_PAYMENT_RECORD = "/sisp/iface/rest/getBIPaymentRecord" //生育缴费记录
    const val URL_PENSION_BIRTH_PROVIDES_SALARY = "/sisp/iface/rest/getBITreatmentInfo" //生育保险待遇查询-服务待遇支付记录
    /**
     * These three are full URLs with the same value, so comparing them cannot tell which page was
     * meant. They are built on the server setting each time they are read.
     */
    val URL_PENSION_CONTRIBUTION get() = JinLinApp.getServerUrl() + "/sisp/agreement/agreement.html" //社保补缴证明
    val URL_SOCIAL_SECURITY_PAYMENT_DETAILS get() = JinLinApp.getServerUrl() + "/sisp/agreement/agreement.html" //个人缴费明细
    val URL_BASIC_PENSION_INFORMATION get() = JinLinApp.getServerUrl() + "/sisp/agreement/agreement.html" //基本养老保险个人权益记录单
    /**
     * 工伤保险
     */
    const val URL_PENSION_INJURY_AFFIRM = "/sisp/iface/rest/getPersonalIndustrialInjury" //工伤认定
    const val URL_PENSION_INJURY_PROVIDES_SALARY = "/sisp/iface/rest/getAccidentsRecord" //伤残待遇支付记录


    /**
     * Served under elecard rather than rest, unlike the paths around it.
     */
    const val URL_OTHER_INSURANCE = "/sisp/iface/elecard/getEleCardInfo"    //各险种信息

    const val URL_PENSION_BIRTH_Subsidy = "/sisp/iface/rest/getGrowthSubsidy"    //生育津贴

    /**
     * 查询所有服务网点
     */
    const val QUERY_ALL_SERVICE_BANK = "/sisp/iface/comm/getAllServiceBlank"
    /**
     * 根据条件网点信息
     */
    const val QUERY_BANK_OUTLET_LIST = "/sisp/iface/comm/getBranch"
    /**
     * 获取省份数据
     */
    const val QUERY_DISTRICT = "/sisp/iface/comm/getDistinceByParentCode"
    // 筛选字段选中标志
    const val FILTER_SELECT = "filter_select"
    // 业务筛选条件要用到的code和名称的值
    const val FILTER_SELECT_DATA = "filter_select_data"
    //字符串数据
    const val FILTER_SELECT_STRING_DATA = "filter_select_string_data"
    //列表数据
    const val FILTER_LIST_DATA = "filter_list_data"

    /*分页大小*/
    const val PAGE_SIZE = 10


    //=========================医保服务=========================
    const val MEDICAL_GETDRUGCATALOGINFO = "/sisp/iface/rest/getDrugCatalogInfo" //医保,药品目录,drugCategory
    /**
     * Presenters send with these constants and pass the same ones to myCancelTag to cancel.
     */
    const val MEDICAL_CONSUMPTION = "/sisp/iface/rest/getMADetail" //医保服务-就医住院
    const val MEDICAL_INFO = "/sisp/gov/notice/getNoticeList" //医保信息
    const val MEDICAL_PAYMENT_INFO = "/sisp/iface/rest/getMIPaymentRecord" //个人缴费记录
    const val MEDICAL_HOSPITAL = "/sisp/iface/rest/getThirdClassDesignatedHospitalInfo" //就医-医院信息,三级定点医院
    const val MEDICAL_BASIC = "/sisp/iface/rest/getMABasicInfo" //基本信息医疗基本信息
    /**
     * Presenters import these by their exact mixed-case names, so renaming them breaks those
     * imports.
     */
    const val MEdical_ExpendReimbursement="/sisp/iface/rest/findExpendReimbursementList"//基本信息，个人就医支出报销
    const val MEdical_BasicInsure="/sisp/iface/rest/getBasicInsuredInfo"//基本信息，查询基本参保信息
    /**
     * These two sit under applycard-service instead of sisp.
     */
    const val URL_QR_CODE = "/applycard-service/elecard/getEleCardInfoByQRCode" // 扫一扫功能
    const val URL_GET_ELE_CARD_USER_INFO = "/applycard-service/elecard/getEleCardUserInfo" // 查询电子社保卡
    const val MEDICAL_DESIGNATE = "/sisp/iface/rest/getDesignatedHospitalInfo" //定点医院
    const val MEDICAL_INSUREDCERTIFICATE = "/sisp/iface/rest/getPersonalInsuredCertificate" //个人参保证明
}
