package com.pritator.gzl.base.event

/** 姓名已修改（脱敏后的姓名） */
class UpdateName(val name: String)
