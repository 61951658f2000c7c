package com.pritator.gzl.base.listener

/** 电子社保卡场景结果的监听 */
interface IElectroniccard {
    fun onSceneResult(scene: String?, busiSeq: String?, iClose: IClose)

    fun onResult(scene: String?, busiSeq: String?, iClose: IClose)
}
