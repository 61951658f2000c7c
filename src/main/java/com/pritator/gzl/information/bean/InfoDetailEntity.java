package com.pritator.gzl.information.bean;

import com.pritator.gzl.government.bean.GovernmentDetailEntity;

/**
 * 资讯详情：与公告详情同一接口、同一结构。
 */
public class InfoDetailEntity extends GovernmentDetailEntity {
}
