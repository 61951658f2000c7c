package com.pritator.gzl.base.event

/** 社保卡号与照片已获取 */
class UpdatePicAndNOEvent(val msg: String)
