/*
 * Response entity that declares no members of its own over BaseResultEntity.
 */
package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity

class ValidateSecretQuestionEntity: BaseResultEntity()
