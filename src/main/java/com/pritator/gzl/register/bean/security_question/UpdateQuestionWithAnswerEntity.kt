package com.pritator.gzl.register.bean.security_question

import com.pritator.gzl.base.bean.BaseResultEntity

import java.io.Serializable

/**
 * 描述：修改当前密保问题
 */
class UpdateQuestionWithAnswerEntity : BaseResultEntity(), Serializable
