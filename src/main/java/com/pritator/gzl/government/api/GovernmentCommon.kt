/*
 * Holds relative request paths for notice lists and government details.
 */
package com.pritator.gzl.government.api

object GovernmentCommon {
    const val GOVERNMENT_NOTICE_LIST = "/sisp/gov/notice/getNoticeList"
    const val GOVERNMENT_NOTICE_DATAIL = "/sisp/gov/notice/getGovernmentDetail"
}
