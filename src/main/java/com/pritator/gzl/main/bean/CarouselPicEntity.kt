/*
 * Describes a carousel list result: it extends BaseResultEntity with a nullable list of PicBean
 * entries, whose fields are all nullable. The outer toString prints the list, which in turn calls
 * each entry's toString.
 */
package com.pritator.gzl.main.bean

import com.pritator.gzl.base.bean.BaseResultEntity

class CarouselPicEntity : BaseResultEntity() {

    /**
     * Stays null until set; toString then prints data=null.
     */
    var data: List<PicBean>? = null

    class PicBean {

        var id: Int? = null
        var name: String? = null
        var status: String? = null
        var createTime: String? = null
        var updateTime: String? = null
        var picId: Int? = null
        var position: String? = null
        var clickHref: String? = null
        var carouselPicUrl: String? = null
        var newsId: String? = null

        override fun toString(): String {
            // String fields are wrapped in single quotes, but the numeric id and picId are not. A
            // null field prints as null, so an unset name appears as name='null'.
            return "PicBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", status='" + status + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", picId=" + picId +
                    ", position='" + position + '\'' +
                    ", clickHref='" + clickHref + '\'' +
                    ", carouselPicUrl='" + carouselPicUrl + '\'' +
                    ", newsId='" + newsId + '\'' +
                    '}'
        }
    }

    override fun toString(): String {
        return "CarouselPicEntity{" +
                "data=" + data +
                '}'
    }
}
