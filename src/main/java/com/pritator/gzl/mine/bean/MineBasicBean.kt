/*
 * Declares no members of its own; it only extends BaseResultEntity.
 */
package com.pritator.gzl.mine.bean

import com.pritator.gzl.base.bean.BaseResultEntity

class MineBasicBean : BaseResultEntity()
