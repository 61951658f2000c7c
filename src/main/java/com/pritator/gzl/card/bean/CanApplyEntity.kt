/*
 * A result type that adds no members of its own to BaseResultEntity.
 */
package com.pritator.gzl.card.bean

import com.pritator.gzl.base.bean.BaseResultEntity

class CanApplyEntity : BaseResultEntity()
