package com.pritator.gzl.base.listener.impl

import com.pritator.gzl.base.listener.IClose
import com.pritator.gzl.base.listener.IElectroniccard

/** 电子社保卡场景结果：登记的页面逐个收到结果 */
object IElectroniccardImpl {
    private val events = ArrayList<IElectroniccard>()

    @JvmStatic
    fun addEvents(event: IElectroniccard) {
        if (!events.contains(event)) events.add(event)
    }

    @JvmStatic
    fun removeEvents(event: IElectroniccard) {
        events.remove(event)
    }

    @JvmStatic
    fun afterSceneResult(scene: String?, busiSeq: String?, iClose: IClose) {
        for (event in ArrayList(events)) {
            event.onSceneResult(scene, busiSeq, iClose)
        }
    }
}
