/*
 * Keeps lists of message beans as Gson JSON in a private SharedPreferences file chosen by the
 * constructor, with one string per tag. Writers accept any list, but getDataList always decodes to
 * MyNewsEnitity.Bean, and GetMessageBean then splits such a list by status. The static
 * clearAllMessage wipes a whole file rather than a single tag.
 */
package com.pritator.gzl.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.bean.MyNewsEnitity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 本机保存的消息列表：以 JSON（Gson）存入 SharedPreferences，文件名为构造参数 preferenceName
 * （即用户的身份证号），tag 为列表的键。
 */
public class ListDataSave {

    /** 消息状态：已读 */
    public static final String MessageStatus_read = "1";
    /** 消息状态：未读 */
    public static final String MessageStatus_noread = "0";

    private static final String DEFAULT_NAME = "list_data_save";
    /**
     * Captures the generic element type, which Gson needs in order to build Bean objects instead
     * of plain maps.
     */
    private static final Type BEAN_LIST = new TypeToken<List<MyNewsEnitity.Bean>>() {
    }.getType();

    private final SharedPreferences preferences;

    public ListDataSave(Context context, String preferenceName) {
        // A null context falls back to JinLinApp's context; otherwise the application context is
        // kept instead of the caller's.
        Context ctx = context != null ? context.getApplicationContext() : JinLinApp.getContext();
        preferences = ctx.getSharedPreferences(storeName(preferenceName), Context.MODE_PRIVATE);
    }

    /**
     * 保存列表；an empty list is not saved (the stored one stays).
     */
    public <T> void setDataList(String tag, List<T> dataList) {
        // Null or empty input returns without writing, so removing the last message this way
        // leaves the old list stored; setDataList2 covers that case.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        save(tag, dataList);
    }

    /**
     * 保存列表，空列表也保存（删除最后一条消息时用）。
     */
    public <T> void setDataList2(String tag, List<T> dataList) {
        save(tag, dataList == null ? new ArrayList<T>() : dataList);
    }

    /**
     * 读取消息列表；an empty list if nothing (or nothing readable) is stored.
     */
    public List<MyNewsEnitity.Bean> getDataList(String tag) {
        String json = preferences.getString(key(tag), null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            // Malformed JSON ends in the catch below, and a stored JSON null decodes to null, so
            // callers always receive a list.
            List<MyNewsEnitity.Bean> list = new Gson().fromJson(json, BEAN_LIST);
            return list != null ? list : new ArrayList<MyNewsEnitity.Bean>();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 筛选出指定状态（{@link #MessageStatus_read} / {@link #MessageStatus_noread}）的消息。
     */
    public List<MyNewsEnitity.Bean> GetMessageBean(List<MyNewsEnitity.Bean> list, String messageStatus) {
        List<MyNewsEnitity.Bean> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (MyNewsEnitity.Bean bean : list) {
            if (bean == null) {
                continue;
            }
            // A message without a status counts as unread
            String status = bean.getMessageStatus() == null ? MessageStatus_noread : bean.getMessageStatus();
            // The match is exact: with messageStatus "1", beans whose status is null or "0" are
            // left out.
            if (status.equals(messageStatus)) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 清空当前用户（JinLinApp.getSfzh()）在本机保存的全部消息。
     */
    public static void clearAllMessage() {
        Context context = JinLinApp.getContext();
        if (context == null) {
            return;
        }
        // Uses the same name rule as the constructor, so a null or empty id clears the default
        // file; clear() drops every tag in the file, not only the message list.
        context.getSharedPreferences(storeName(JinLinApp.getSfzh()), Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    private <T> void save(String tag, List<T> dataList) {
        preferences.edit().putString(key(tag), new Gson().toJson(dataList)).apply();
    }

    private static String storeName(String preferenceName) {
        return preferenceName == null || preferenceName.isEmpty() ? DEFAULT_NAME : preferenceName;
    }

    private static String key(String tag) {
        // A null tag maps to the literal key "null", so all such calls share one entry instead of
        // failing.
        return tag == null ? "null" : tag;
    }
}
