/*
 * Defines the message update and delete exchange. Presenter methods take a request body, a URL, a
 * result class, and the message ids and list positions involved. The View receives those same two
 * lists back with a success result, or the Throwable on failure.
 */
package com.pritator.gzl.mine.mvp.message;

import java.util.LinkedList;

/**
 * 说明:消息接口模块（更新，删除）
 *
 */
public interface MessageContract {

    interface  View{

        //短信更新成功
        <T> void onUpdateSuccess(T result, LinkedList<String> messageIds, LinkedList<Integer> positions);
        //短信更新失败
        void onUpdateFail(Throwable t);

        //短信删除成功
        <T> void onDeleteSuccess(T result, LinkedList<String> messageIds, LinkedList<Integer> positions);
        //短信删除失败
        void onDeleteFail(Throwable t);
    }

   interface  Presenter{

        //更新短信
        <T> void  updateMessage(Object param, String url, Class<T> tClass, LinkedList<String> messageIds, LinkedList<Integer> positions);

        <T> void  deleteMessage(Object param, String url, Class<T> tClass, LinkedList<String> messageIds, LinkedList<Integer> positions);
    }
}
