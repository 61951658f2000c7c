package com.pritator.gzl.convenience_service.common

import com.pritator.gzl.base.JinLinApp

object ConvenienceServiceCommon {
    /**
     * Paths that start with "/" carry no host, so only the endpoint path is fixed here.
     */
    const val URL_TRAIN_REQUEST_REGISTER: String = "/applycard-service/train/register"  //培训申请登记(查询、接口调用)
    const val URL_RECRUIT_INFO_QUERY: String = "/applycard-service/job/queryRecruitInfo"   //招聘信息查询(查询，接口调用)
    const val URL_JOB_APPRAISAL_QUERY: String = "/applycard-service/job/queryJobAppraisal"   //在线职业评测(查询，接口调用)
    const val URL_EXAM_RESULT_QUERY: String = "/applycard-service/score/getScoreInfo"   //考试测评查询(查询，接口调用)
    const val URL_FILE_POSITION_QUERY: String = "/applycard-service/talent/getTalnetFileInfo" //人事档案查询(查询，接口调用)
    const val URL_GET_ALL_DICTIONARY: String = "/sisp/iface/comm/getAllDictionary"  //获取字典表(查询，接口调用)
    const val URL_GET_WEATHER: String = "/Integration_jl/common/getWeather"  //获取天气(查询，接口调用)

    /**
     * These are full page addresses that web view screens load as they are, for example
     * FarmersActivity and EGovernmentNavigationActivity; the server's own pages are built on the
     * server setting.
     */
    const val URL_MUNICIPAL_GOVERNMENT: String = "http://www.jlcity.gov.cn/" //市政府门户
    const val URL_FAMILY_PLANNING_COMMISSION: String = "http://wjw.jlcity.gov.cn/" //市卫生和计划生育委员会
    const val URL_EDUCATION_BUREAU: String = "http://edu.jlcity.gov.cn/" //教育局
    const val URL_SOCIAL_SECURITY_BUREAU: String = "http://rsj.jlcity.gov.cn/" //人力资源和社会保障局
    const val URL_TOURISM_AFFAIRS: String = "http://lyj.jlcity.gov.cn/" //市旅游局
    const val URL_TRAVEL_GUIDE: String = "https://jilin.cncn.com/jingdian/" //旅游指南
    const val URL_FINE_FOOD: String = "https://jilin.cncn.com/meishi/" //美食天地
    const val URL_TRAVEL_FARMERS: String = "https://www.e-smnh.com/" //智慧农旅
    const val URL_TRAVEL_TRANSPORT_LINE: String = "http://bus.mapbar.com/jilin/"//本市交通
    const val URL_ACCUMULATION_FUND: String = "http://www.jlgjj.gov.cn/" //公积金
    const val URL_BUREAU_OF_FINANCE: String = "http://czj.jlcity.gov.cn/" //财政局
    const val URL_CIVIL_AFFAIRS_BUREAU: String = "http://mzj.jlcity.gov.cn/" //民政局
    val URL_ELECTRONIC_CARD: String get() = JinLinApp.getServerUrl() + "/sisp/electrcarduse/electrcarduse.html" //电子证照
    val URL_E_GOVERNMENT_NAVIGATION: String get() = JinLinApp.getServerUrl() + "/sisp/governnavi/governnavi.html" //政务导航


    /**
     * These are key strings for the filter screens. The sender and the receiver must use the same
     * value, or the lookup finds nothing.
     */
    const val FILTER_SELECT = "filter_select"
    const val FILTER_SELECT_DATA = "filter_select_data"
    const val FILTER_LIST_DATA = "filter_list_data"
    const val FILTER_SELECT_STRING_DATA = "filter_select_string_data"


}
