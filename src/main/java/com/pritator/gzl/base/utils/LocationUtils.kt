/*
 * Delivers device locations to one callback. A start call first reports the newest cached fix from
 * any enabled provider, then registers for updates from one chosen provider on the main looper.
 * The singleton holds the manager and the callback between calls, and stopLocation unregisters and
 * clears both. Each start begins with that stop, so only the latest callback receives updates.
 */
package com.pritator.gzl.base.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import com.pritator.gzl.base.utils.log.LogUtil

/**
 * 定位：先回调最近一次的已知位置，再持续回调位置更新，直到 stopLocation()。
 * Needs a location permission; without one the callback gets a single null.
 */
class LocationUtils private constructor() {

    /**
     * 位置回调；null when no position is known.
     */
    interface LocationCallback {
        fun onLocation(location: Location?)
    }

    companion object {
        private const val MIN_TIME_MS = 10_000L
        private const val MIN_DISTANCE_M = 10f
        /**
         * Created on first use under a lock, so every caller shares one registration and one
         * callback.
         */
        private val sInstance: LocationUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { LocationUtils() }

        fun getInstance(): LocationUtils = sInstance
    }

    private var locationManager: LocationManager? = null
    private var callback: LocationCallback? = null

    /**
     * The same listener instance is passed to both registration and removeUpdates, which is how
     * removal finds the registration.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            callback?.onLocation(location)
        }

        @Deprecated("Not called on Android 10 and later")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    /**
     * 开始定位；a new call replaces the previous callback.
     */
    fun initLocationManager(context: Context, locationCallback: LocationCallback) {
        // Clears the earlier registration and callback before the new callback is stored.
        stopLocation()
        callback = locationCallback
        val appContext = context.applicationContext ?: context
        if (!hasPermission(appContext)) {
            LogUtil.e("LocationUtils", "no location permission")
            // The callback stays stored here, but nothing is registered, so this null is its only
            // delivery.
            locationCallback.onLocation(null)
            return
        }
        val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (manager == null) {
            locationCallback.onLocation(null)
            return
        }
        locationManager = manager
        try {
            // Delivered synchronously before registration; it may be null when no enabled provider
            // has a cached fix.
            locationCallback.onLocation(lastKnownLocation(manager))
            val provider = bestProvider(manager)
            if (provider != null) {
                // Updates are requested with a 10 s minimum interval and a 10 m minimum distance
                // and arrive on the main thread. With no enabled provider nothing is registered,
                // and only the cached fix above is reported.
                manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, locationListener, Looper.getMainLooper())
            }
        } catch (e: SecurityException) {
            // A permission revoked between the check and the call, or a rejected provider, is
            // logged instead of thrown.
            LogUtil.e("LocationUtils", e)
        } catch (e: IllegalArgumentException) {
            LogUtil.e("LocationUtils", e)
        }
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        try {
            locationManager?.removeUpdates(locationListener)
        } catch (e: SecurityException) {
            LogUtil.e("LocationUtils", e)
        }
        locationManager = null
        callback = null
    }

    private fun hasPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    // Network first (quick indoors), then GPS, then passive
    private fun bestProvider(manager: LocationManager): String? {
        // Lists only the providers that are enabled right now.
        val enabled = manager.getProviders(true)
        return listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER)
            .firstOrNull { enabled.contains(it) }
    }

    // The newest fix among all providers
    @Throws(SecurityException::class)
    private fun lastKnownLocation(manager: LocationManager): Location? {
        var best: Location? = null
        for (provider in manager.getProviders(true)) {
            val location = manager.getLastKnownLocation(provider) ?: continue
            // Compares fix times in milliseconds; the later fix wins regardless of its accuracy.
            if (best == null || location.time > best.time) {
                best = location
            }
        }
        return best
    }
}
