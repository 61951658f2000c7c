/*
 * Models a card message response by adding one nullable data payload of type MessageBean to
 * BaseResultEntity. Every MessageBean property is a mutable nullable String that starts as null.
 * Nothing here validates or converts values, so readers must null-check and parse fields
 * themselves.
 */
package com.pritator.gzl.login.bean

import com.pritator.gzl.base.bean.BaseResultEntity

class CardMessageEntity : BaseResultEntity() {

    var data: MessageBean? = null

    /**
     * This is a nested class, not an inner one, so it can be created without an enclosing
     * CardMessageEntity.
     */
    class MessageBean {
        var AAB001: String? = null
        var AAB004: String? = null
        var AAB301: String? = null
        var AAC002: String? = null
        var AAC003: String? = null
        var AAC004: String? = null
        var AAC005: String? = null
        var AAC006: String? = null
        var AAC008: String? = null
        var AAC009: String? = null
        var AAC010: String? = null
        var AAE005: String? = null
        var AAE006: String? = null
        var AAE007: String? = null
        var AAZ500: String? = null
        var BATCHNO: String? = null
        var EMAIL: String? = null
        var GJ: String? = null
        var GRBH: String? = null
        var JHRXM: String? = null
        var JHRZH: String? = null
        var JHRZJLX: String? = null
        var MOBILE: String? = null
        var PHOTO: String? = null
        var ZJLX: String? = null
        var ZJYXQ: String? = null

        var ccid: String? = null
        var id: String? = null
        var telephone: String? = null
        var netName: String? = null
        var netAdress: String? = null
        /**
         * Coordinates are stored as text, so converting them to numbers can fail on null or
         * malformed values.
         */
        var longitude: String? = null
        var latitude: String? = null
        /**
         * These flags are Strings rather than Booleans, so checks must compare text.
         */
        var isPush: String? = null
        var isPrint: String? = null
        var isTake: String? = null
        var bankServiceInfo: String? = null
        var solveWay:String? = null
        var status:String? = null
    }
}
