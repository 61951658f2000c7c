package com.pritator.tsb.network.bean;

import com.pritator.gzl.register.bean.param.receive.ReplyBaseResultBean;

/**
 * A list answer of the Retrofit services: the same envelope as ReplyBaseResultBean (success,
 * statusCode, message), whose data holds the list; callers read it as a ReplyBaseResultBean.
 */
public class ReplyListResultBean<T> extends ReplyBaseResultBean<T> {
}
