/*
 * Holds a relative request path, with no host, for the carousel list.
 */
package com.pritator.gzl.main.common

object OtherConstant {

    //首页轮播图
    const val URL_SLIDE_SHOW = "/sisp/iface/cssp/getCarouselList"
}
