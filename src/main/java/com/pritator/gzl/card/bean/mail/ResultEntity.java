package com.pritator.gzl.card.bean.mail;

import com.pritator.gzl.base.bean.BaseResultEntity;

/**
 * Description: 邮寄返回值
 */

public class ResultEntity extends BaseResultEntity {

}
