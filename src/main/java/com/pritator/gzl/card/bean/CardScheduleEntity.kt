/*
 * Holds a result whose payload is a single nested InfoDetail record, alongside whatever
 * BaseResultEntity supplies. The outer class and the record both implement Serializable, so an
 * instance can pass through Java serialization as one object.
 */
package com.pritator.gzl.card.bean

import com.pritator.gzl.base.bean.BaseResultEntity

import java.io.Serializable

class CardScheduleEntity : BaseResultEntity(), Serializable {
    /**
     * Defaults to null, so callers must null-check it before reading any record field.
     */
    var data: InfoDetail? = null

    /**
     * Every property is a non-null String that starts as an empty string when not assigned.
     * Time-like and numeric values are therefore kept as text, and callers must parse them.
     */
    class InfoDetail : Serializable {

        var AAE010: String = ""
        var REMARKS: String = ""
        /**
         * This property name is a non-ASCII Kotlin identifier, so any key mapping that fills it
         * must use that exact name.
         */
        var 时间: String = ""
        var AAB301: String = ""
        var CITYSENDADDR: String = ""
        var ORGANID: String = ""
        var BANKTIME0: String = ""
        var VALIDTAG: String = ""
        var APPLYTIME: String = ""
        var ERR: String = ""
        var CARDTYPE: String = ""
        var AAZ500: String = ""
        var AAE010B: String = ""
        var BHYY: String = ""
        var TRANSACTTYPE: String = ""
        var AAC002: String = ""
        var KS: String = ""
        var BANKFINISHTIME0: String = ""
        var AAE010A: String = ""
        var INSUREFINISHTIME: String = ""
        var BATCHNO: String = ""
        var CITYSENDTIME: String = ""
        var CITYTIME: String = ""
        var AAE008B: String = ""
        var INSURETIME: String = ""
        var AAC003: String = ""
        var ZXWZ: String = ""
        var AAE008: String = ""
        var GETTIME: String = ""
        var PROVINCETIME: String = ""
        var rkwz: String = ""
        var netName: String = ""
        var netAdress: String = ""
        var status: String = ""
        var isTake: String = ""
        var isPrint: String = ""
        var isPush: String = ""
        var id: String = ""
        var telephone: String = ""
        var bankServiceInfo: String = ""
        var ccid: String = ""
        var solveWay: String = ""
        var longitude: String = ""
        var latitude: String = ""

    }


}
