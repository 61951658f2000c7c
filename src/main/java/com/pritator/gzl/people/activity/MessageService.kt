/*
 * A started service that, on each start command, requests the signed-in user's message list
 * through MyNewsPresenter. On success it stores the list under the ID number and posts the unread
 * count as GetMessage. start and stop use the application context and do nothing while that
 * context is null.
 */
package com.pritator.gzl.people.activity

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.bean.MyNewsEnitity
import com.pritator.gzl.base.event.GetMessage
import com.pritator.gzl.base.utils.ListDataSave
import com.pritator.gzl.mine.mvp.IMyNewsView
import com.pritator.gzl.mine.mvp.MyNewsPresenter
import org.greenrobot.eventbus.EventBus

/**
 * 消息服务：登录后取回本人的消息，保存在本机，并通知未读条数。
 */
class MessageService : Service(), IMyNewsView {

    companion object {
        /** 登录后开启 */
        fun start() {
            val context = JinLinApp.context ?: return
            context.startService(Intent(context, MessageService::class.java))
        }

        /** 退出登录时关闭 */
        fun stop() {
            val context = JinLinApp.context ?: return
            context.stopService(Intent(context, MessageService::class.java))
        }
    }

    /**
     * Returns a plain Binder with no methods, which is enough for a binding to keep the service
     * alive.
     */
    override fun onBind(intent: Intent?): IBinder = Binder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val sfzh = JinLinApp.sfzh
        // No request is made without an ID number, as after logout cleared JinLinApp.sfzh.
        if (!sfzh.isNullOrEmpty()) {
            MyNewsPresenter(this).getMyNewsList(sfzh, JinLinApp.accountName ?: "")
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service
        // without a new start call.
        return START_NOT_STICKY
    }

    override fun onListSuccess(data: MyNewsEnitity) {
        // sfzh is read again when the result arrives; if it has been cleared since, nothing is
        // saved.
        val sfzh = JinLinApp.sfzh
        if (!data.isSuccess || data.data == null || sfzh.isNullOrEmpty()) {
            return
        }
        val save = ListDataSave(this, sfzh)
        save.setDataList2(sfzh, data.data)
        // A null result from the filter counts as 0 unread.
        val unread = save.GetMessageBean(data.data, ListDataSave.MessageStatus_noread)?.size ?: 0
        EventBus.getDefault().post(GetMessage(unread))
    }

    override fun onListFailed() {
    }

    override fun onUpdateSuccess(data: MyNewsEnitity) {
    }

    override fun onUpdateFailed() {
    }
}
