package com.pritator.gzl.card.bean

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * 社保卡操作（激活、挂失、解挂、校验密码）的返回结果：只有 success 与 message
 */
class CardBasicEntity : BaseResultEntity()
