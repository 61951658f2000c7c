/*
 * Response whose data carries the HTML body with its title. Both levels expose only getters, so
 * the values arrive only when something writes the private fields directly, as reflection-based
 * JSON parsing does.
 */
package com.pritator.gzl.government.bean;

import com.pritator.gzl.base.bean.BaseResultEntity;

/**
 * 公告详情：正文为带标题的 HTML。
 */
public class GovernmentDetailEntity extends BaseResultEntity {
    private DetailBean data;

    public DetailBean getData() {
        return data;
    }

    public static class DetailBean {
        private String contentHasTitle;

        public String getContentHasTitle() {
            return contentHasTitle;
        }
    }
}
