package com.pritator.gzl.register.bean

import java.io.Serializable

/**
 * 社保卡申领提交结果
 */
class ApplyResultBean : Serializable
