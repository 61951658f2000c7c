/*
 * Replaces each URLSpan in a TextView's text with a subclass that draws no underline, keeping its
 * URL, range and flags.
 */
package com.pritator.gzl.base.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

/**
 * 去掉 TextView 中链接（如 autoLink 识别出的电话号码）的下划线。
 * Call it after the text is set.
 */
public class NoUnderlineSpanUtil {

    public static void changeTextStyle(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return;
        }
        CharSequence text = textView.getText();
        // Plain text is copied into a SpannableString so its spans can be replaced; the copy is
        // set back on the view at the end.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        if (spans.length == 0) {
            return;
        }
        for (URLSpan span : spans) {
            // Skipping spans that were already converted makes repeated calls harmless.
            if (span instanceof NoUnderlineSpan) {
                continue;
            }
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            spannable.removeSpan(span);
            spannable.setSpan(new NoUnderlineSpan(span.getURL()), start, end, flags);
        }
        // When the view's text was already spannable, the spans changed in place, so no new
        // setText is needed.
        if (spannable != text) {
            textView.setText(spannable);
        }
    }

    /**
     * A link that keeps its colour and click but draws no underline.
     */
    private static class NoUnderlineSpan extends URLSpan {
        NoUnderlineSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Runs after super so the link colour that super sets is kept and only the underline
            // is turned off.
            ds.setUnderlineText(false);
        }
    }
}
