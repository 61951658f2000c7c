/*
 * Serializable response entity whose members all come from BaseResultEntity.
 */
package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

class ValidateCaptchaEntity : BaseResultEntity(), Serializable
