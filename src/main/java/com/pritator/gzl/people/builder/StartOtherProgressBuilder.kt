/*
 * Binds MessageService from MainActivity with BIND_AUTO_CREATE, which creates the service if
 * needed and keeps it alive while bound. The callbacks ignore the binder, since the service
 * exposes no methods.
 */
package com.pritator.gzl.people.builder

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.pritator.gzl.people.MainActivity
import com.pritator.gzl.people.activity.MessageService

/**
 * 开启后台进度：主界面在时绑定消息服务，使其随主界面存活。
 */
class StartOtherProgressBuilder {

    /**
     * The same connection object must be passed to unbindService to release the binding.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    fun bindService(activity: MainActivity) {
        activity.bindService(Intent(activity, MessageService::class.java), connection, Context.BIND_AUTO_CREATE)
    }
}
