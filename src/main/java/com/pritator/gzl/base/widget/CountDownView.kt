package com.pritator.gzl.base.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 获取验证码按钮：startCountDonw() 后 60 秒内不可点击并显示剩余秒数，结束后恢复原文字。
 */
class CountDownView : AppCompatTextView {

    private var timer: CountDownTimer? = null
    private var originalText: CharSequence? = null

    constructor(context: Context) : super(context) {
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isClickable = true
    }

    /**
     * 开始倒计时（名字沿用调用方的拼写）；a running count starts over.
     */
    fun startCountDonw() {
        if (timer == null) {
            originalText = text
        }
        timer?.cancel()
        isEnabled = false
        text = remainingText(COUNT_DOWN_SECONDS)
        timer = object : CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Round up, so the first tick still shows the full count
                text = remainingText(((millisUntilFinished + 999) / 1000).toInt())
            }

            override fun onFinish() {
                reset()
            }
        }.start()
    }

    private fun reset() {
        timer?.cancel()
        timer = null
        text = originalText
        isEnabled = true
    }

    private fun remainingText(seconds: Int): String = "${seconds}s后重新获取"

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (timer != null) {
            reset()
        }
    }

    companion object {
        private const val COUNT_DOWN_SECONDS = 60
    }
}
