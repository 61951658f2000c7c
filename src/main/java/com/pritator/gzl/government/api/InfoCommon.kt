/*
 * Holds the same request paths as GovernmentCommon, plus a page size.
 */
package com.pritator.gzl.government.api

object InfoCommon {

    // 请求通知公告列表和政务列表
    const val INFO_NOTICE_LIST = "/sisp/gov/notice/getNoticeList"

    //  请求公示公告详情和政务详情
    const val INFO_NOTICE_DATAIL = "/sisp/gov/notice/getGovernmentDetail"

    /**
     * Same value as InfoNoticeParam's default pagesize.
     */
    const val PAGE_SIZE = 20
}
