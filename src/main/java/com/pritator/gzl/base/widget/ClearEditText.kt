/*
 * An EditText that shows a clear icon at its end only while it is focused, enabled and non-empty,
 * and empties itself when that icon is tapped. init captures the layout's other compound drawables
 * and the icon once. updateClearIcon puts them back on every text, focus or enabled change, and
 * onTouchEvent measures a tap against the icon's width at the end side.
 */
package com.pritator.gzl.base.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.pritator.gzl.base.R

/**
 * 带清除按钮的输入框：获得焦点且有内容时在末尾显示清除图标，点击图标清空内容。
 * The icon is the drawableEnd/drawableRight of the layout, else R.drawable.ic_clear_edit.
 * Extends the framework EditText (not AppCompatEditText, whose getText() is @Nullable), so Kotlin
 * callers may write et.text.length.
 */
class ClearEditText : EditText {

    /**
     * Set once in init; onTouchEvent compares against this same object by identity.
     */
    private var clearDrawable: Drawable? = null
    /**
     * The other three drawables are kept so each update can put them back unchanged.
     */
    private var startDrawable: Drawable? = null
    private var topDrawable: Drawable? = null
    private var bottomDrawable: Drawable? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        val relative = compoundDrawablesRelative
        val absolute = compoundDrawables
        // A relative drawable is used when present, otherwise the absolute one.
        startDrawable = relative[0] ?: absolute[0]
        topDrawable = relative[1] ?: absolute[1]
        bottomDrawable = relative[3] ?: absolute[3]
        val icon = relative[2] ?: absolute[2] ?: ContextCompat.getDrawable(context, R.drawable.ic_clear_edit)
        // setCompoundDrawablesRelative draws with the bounds already set, so the icon needs its
        // intrinsic size here.
        icon?.let { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        clearDrawable = icon
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateClearIcon()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        updateClearIcon()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateClearIcon()
    }

    private fun updateClearIcon() {
        // Also runs from super's constructor (setEnabled), before init
        if (clearDrawable == null) return
        val visible = isFocused && isEnabled && !text.isNullOrEmpty()
        // Only the end slot changes, and in a right-to-left layout that slot is on the left.
        setCompoundDrawablesRelative(startDrawable, topDrawable, if (visible) clearDrawable else null, bottomDrawable)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        // Only a finger lift is handled, and only when the end drawable on show is the clear icon.
        if (icon != null && icon === clearDrawable && event.action == MotionEvent.ACTION_UP) {
            // The hit area is the icon width plus the drawable padding, measured from the end
            // edge: width 600, paddingRight 20, icon 48 and padding 8 in LTR give x >= 524.
            val iconWidth = icon.bounds.width() + compoundDrawablePadding
            val onIcon = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                event.x <= paddingLeft + iconWidth
            } else {
                event.x >= width - paddingRight - iconWidth
            }
            if (onIcon) {
                // Emptying the text fires onTextChanged, which hides the icon again.
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
