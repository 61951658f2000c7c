/*
 * A property delegate that reads and writes one key in PreferenceUtil's shared preference file.
 * The runtime type of the value decides which typed getter or putter is used.
 */
package com.pritator.gzl.base.utils

import android.content.SharedPreferences
import com.pritator.gzl.base.JinLinApp
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences 属性委托：`var userName: String by Preference("user_name", "")`.
 * Supports String, Boolean, Int, Long and Float; the file is the one of [PreferenceUtil] ("gzl_preference").
 */
class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = find(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = put(name, value)

    // Read on each access, so all delegates of one key see the same value
    private fun prefs(): SharedPreferences? = PreferenceUtil.prefs(JinLinApp.getContext())

    @Suppress("UNCHECKED_CAST")
    private fun find(name: String, default: T): T {
        // Before any context is available, reads return the default and writes are dropped.
        val prefs = prefs() ?: return default
        // The default's type decides how the key is read; a null default matches none of these
        // types and throws.
        val value: Any? = when (default) {
            is String -> prefs.getString(name, default)
            is Boolean -> prefs.getBoolean(name, default)
            is Int -> prefs.getInt(name, default)
            is Long -> prefs.getLong(name, default)
            is Float -> prefs.getFloat(name, default)
            else -> throw IllegalArgumentException("Preference cannot hold ${default?.let { it::class.java.name }}")
        }
        return (value ?: default) as T
    }

    private fun put(name: String, value: T) {
        val editor = prefs()?.edit() ?: return
        when (value) {
            is String -> editor.putString(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is Int -> editor.putInt(name, value)
            is Long -> editor.putLong(name, value)
            is Float -> editor.putFloat(name, value)
            // Assigning null deletes the key, so the next read returns the default.
            null -> editor.remove(name)
            else -> throw IllegalArgumentException("Preference cannot hold ${value.let { it::class.java.name }}")
        }
        // apply() writes to disk asynchronously, but the next read already sees the new value.
        editor.apply()
    }
}
