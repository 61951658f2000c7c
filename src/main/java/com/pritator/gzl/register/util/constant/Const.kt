/*
 * Holds mutable process-wide state for the card application and job registration screens, so a
 * value one screen sets is the value the next screen reads.
 */
package com.pritator.gzl.register.util.constant

import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.bean.param.register.ApplyCardParam
import com.pritator.gzl.register.bean.AllDictionaryEntity
import java.util.LinkedList

/**
 * 申领、求职流程的共享状态（Java: Const.INSTANCE.getMApplyCardParam()）。
 */
object Const {
    /** 正在填写的社保卡申领参数 */
    var mApplyCardParam: ApplyCardParam? = null
    /** 申领人是否成年（未满 16 周岁需监护人） */
    var IS_ADULT = true
    /** 求职登记：教育经历、工作经历是否已填 */
    var IS_EDU_EXP_INPUT = false
    var IS_WORK_EXP_INPUT = false
    /** 求职意向工种字典（筛选页读取） */
    var mIntentWorkList: LinkedList<AllDictionaryEntity.Bean>? = null

    /**
     * These getters read JinLinApp on every access, so they follow its current ids instead of
     * keeping a copy.
     */
    val mDeviceId: String?
        get() = JinLinApp.mDeviceId
    val mTokenId: String?
        get() = JinLinApp.mTokenId
}
