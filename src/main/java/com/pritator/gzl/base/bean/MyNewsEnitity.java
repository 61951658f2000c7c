/*
 * Message-centre reply: the base result fields plus a list of messages. Bean holds one message and
 * is Serializable, so it can be stored or passed on by itself.
 */
package com.pritator.gzl.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心：消息列表返回值。Bean 是一条消息，也是保存在本机的消息列表的元素。
 */
public class MyNewsEnitity extends BaseResultEntity {

    /**
     * Null when the reply carries no data. There is no setter, so only reflective deserialisation
     * fills it.
     */
    private List<Bean> data;//消息列表

    public List<Bean> getData() {
        return data;
    }

    /**
     * 一条消息
     */
    public static class Bean implements Serializable {

        private String messageId;//消息 id
        /**
         * Raw server text; compare it as a string, not as a boolean.
         */
        private String messageStatus;//消息状态（已读/未读）
        private String messageTitle;//消息标题
        private String messageContent;//消息内容
        /**
         * Kept unparsed as sent, so any date logic must parse it first.
         */
        private String pushTime;//推送时间

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getMessageStatus() {
            return messageStatus;
        }

        public void setMessageStatus(String messageStatus) {
            this.messageStatus = messageStatus;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public String getPushTime() {
            return pushTime;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }
    }
}
