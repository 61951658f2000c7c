/*
 * Shows a blocking alert with one button, using either the layout's own texts or a supplied button
 * text and tip. Pressing the button closes the dialog. When isCloseActivity is set, it also
 * finishes the hosting Activity.
 */
package com.pritator.gzl.register.network.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritator.gzl.register.R;

/**
 * 功能描述:网络错误提示
 */

public class NetworkErrorDialog extends AlertDialog implements View.OnClickListener {
    private Context mContext;
    private String networkText, textTip;
    private boolean isCloseActivity = true;

    public NetworkErrorDialog(Context context, boolean isCloseActivity) {
        super(context, R.style.register_style_dialog1);
        this.mContext = context;
        this.isCloseActivity = isCloseActivity;
    }

    public NetworkErrorDialog(Context context, boolean isCloseActivity, String networkText, String textTip) {
        super(context, R.style.register_style_dialog1);
        this.mContext = context;
        this.networkText = networkText;
        this.textTip = textTip;
        this.isCloseActivity = isCloseActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_network_error);
        // With back presses and outside taps disabled, the button is the only way to leave the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView btnNetworkError = findViewById(R.id.btn_network_error);
        TextView tvTip = findViewById(R.id.tv_tip);

        // Only networkText is checked. With the two-argument constructor both fields stay null, so
        // the layout's texts remain. A null textTip passed with a non-null networkText clears the
        // tip.
        if (networkText != null) {
            btnNetworkError.setText(networkText);
            tvTip.setText(textTip);
        }
        btnNetworkError.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        this.cancel();
        this.dismiss();
        if (isCloseActivity) {
            ((Activity) mContext).finish();
            return;
        }
    }
}
