/*
 * Abstract base for views built on the Tencent X5 WebView. It adds no behavior of its own: each of
 * its five constructors passes its arguments unchanged to the matching WebView constructor.
 * Subclasses can therefore be inflated from XML or created in code, optionally with a
 * private-browsing flag and an extra map.
 */
package com.pritator.gzl.base.widget.webview.x5

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import com.tencent.smtt.sdk.WebView

@SuppressLint("ViewConstructor")
abstract class BaseX5WebView : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * NewApi lint is suppressed on the two longer forms, whose privateBrowsing and map arguments
     * go straight to the superclass.
     */
    @SuppressLint("NewApi")
    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int,
        privateBrowsing: Boolean
    ) : super(context, attributeSet, defStyleAttr, privateBrowsing)

    @SuppressLint("NewApi")
    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int,
        map: Map<String, Any?>,
        privateBrowsing: Boolean
    ) : super(context, attributeSet, defStyleAttr, map, privateBrowsing)
}
