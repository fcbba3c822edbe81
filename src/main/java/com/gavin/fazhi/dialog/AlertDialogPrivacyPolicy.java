/*
 * Shows a full-screen dialog that loads a policy page into a WebView, with two buttons that each
 * close the dialog and report the user's choice. Call setShareClickListener first, then builder()
 * to create and show the dialog. After that, show() and cancle() reuse the same AlertDialog, so
 * builder() must have run before either of them.
 */
package com.gavin.fazhi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.gavin.fazhi.R;

/**
 * 服务协议
 */
public class AlertDialogPrivacyPolicy implements View.OnClickListener {
    private Context context;
    private AlertDialog alertDialog;
    private AlertDialogPrivacyPolicy.AlertDialogClickListener callBackListener;

    public AlertDialogPrivacyPolicy(Context context) {
        this.context = context;
    }

    /**
     * Creates the AlertDialog, shows it, stretches its window to fill the parent and centres it,
     * then installs the custom layout. The layout is set after show() so that it replaces the
     * content AlertDialog sets up when it is first shown.
     */
    public AlertDialogPrivacyPolicy builder() {
        //根据自己的style自动义颜色和大小
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);//设置居中
        window.setAttributes(lp);

        window.setContentView(R.layout.dialog_privacy_policy);// 自定义样式

        TextView tvCancle = window.findViewById(R.id.tv_cancle);
        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        WebView bridgeWebView = window.findViewById(R.id.bridge_web_view);
        bridgeWebView.setWebChromeClient(new WebChromeClient());
        bridgeWebView.loadUrl("http://www.policy-host.example/pages/privacy.html");
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
                // Reports "agreeNo" after closing the dialog. callBackListener is not
                // null-checked, so the listener must be set before either button is tapped.
                callBackListener.callBack("agreeNo");
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
                // Reports "agree" after closing the dialog; this and "agreeNo" are the only two
                // values the listener receives.
                callBackListener.callBack("agree");
            }
        });


        return this;
    }

    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog when the tapped view is the cancel button; any other id does nothing.
        int id = v.getId();
        if (id == R.id.tv_cancle) {
            this.cancle();
        }
    }


    public void setShareClickListener(AlertDialogPrivacyPolicy.AlertDialogClickListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    //自定义监听器，用于监听弹框。这里用于接收响应的数据结果
    public interface AlertDialogClickListener {
        void callBack(String type);
    }

}
