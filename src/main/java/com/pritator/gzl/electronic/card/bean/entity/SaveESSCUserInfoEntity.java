/*
 * Response type that adds only a toString. It prints the success flag, status code and message
 * inherited from BaseResultEntity.
 */
package com.pritator.gzl.electronic.card.bean.entity;

import com.pritator.gzl.base.bean.BaseResultEntity;

/**
 * 保存 / 解除电子社保卡签约信息返回值（saveESSCUserInfo、relieveUserInfo）
 */
public class SaveESSCUserInfoEntity extends BaseResultEntity {

    @Override
    public String toString() {
        return "SaveESSCUserInfoEntity{success=" + isSuccess() + ", statusCode='" + getStatusCode()
                + "', message='" + getMessage() + "'}";
    }
}
