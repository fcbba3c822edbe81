/*
 * Shows a full-screen confirm dialog with a caller-supplied title, message and button labels, and
 * forwards the two button taps to a CurrencyDialogCallBack. Construct it, call builder() to create
 * and show the window, then use show() and cancle() on that same dialog. The seven-argument
 * constructor adds isCanceled, where "1" stops back presses and outside taps from dismissing the
 * dialog.
 */
package com.gavin.fazhi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.interfaceCallBack.CurrencyDialogCallBack;

/**
 * 关闭 确定
 */
public class AlertDialogShowNormal implements View.OnClickListener {
    private Context context;
    private AlertDialog alertDialog;
    private AlertDialogShowNormal.ZhanDuiClickListener zhanDuiClickListener;
    private String title;
    private CurrencyDialogCallBack callBack;
    private String message;
    private String closeMessage;
    private String confirmMessage;
    /**
     * Empty by default, which leaves the dialog cancelable; only the exact string "1" changes
     * that.
     */
    private String isCanceled = "";
    public AlertDialogShowNormal(Context context, String title, String message, String closeMessage, String confirmMessage, CurrencyDialogCallBack callBack) {
        this.context = context;
        this.title = title;
        this.callBack = callBack;
        this.message = message;
        this.closeMessage = closeMessage;
        this.confirmMessage = confirmMessage;
    }

    /**
     * Same as the six-argument form, but also takes isCanceled.
     */
    public AlertDialogShowNormal(Context context, String title, String message, String closeMessage, String confirmMessage,String isCanceled, CurrencyDialogCallBack callBack) {
        this.context = context;
        this.title = title;
        this.callBack = callBack;
        this.message = message;
        this.closeMessage = closeMessage;
        this.confirmMessage = confirmMessage;
        this.isCanceled = isCanceled;
    }

    public interface ZhanDuiClickListener {
        void zhanDui(String type);
    }

    /**
     * Creates, shows and sizes the window the same way as the other dialogs here, sets the custom
     * layout after show(), then fills in the texts and button handlers.
     */
    public AlertDialogShowNormal builder() {
        //根据自己的style自动义颜色和大小
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_1).create();
        if ("1".equals(isCanceled)){
            alertDialog.setCancelable(false);
        }
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);//设置居中
        window.setAttributes(lp);

        window.setContentView(R.layout.dialog_show_normal);// 自定义样式

        TextView tvContent = window.findViewById(R.id.tv_content);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        View tvfrgment = window.findViewById(R.id.view);
        TextView tvCancle = window.findViewById(R.id.tv_cancle);
        TextView tvConfirm = window.findViewById(R.id.tv_confirm);

        tvContent.setText(message);
        tvTitle.setText(title);
        // With an empty or null close label, the view with id view is hidden, and the cancel
        // button keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(closeMessage)) {
            tvCancle.setVisibility(View.VISIBLE);
            tvCancle.setText(closeMessage);
        } else {
            tvfrgment.setVisibility(View.GONE);
        }
        tvConfirm.setText(confirmMessage);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
                // Both buttons cancel the dialog before calling back, so the callback runs with
                // the dialog already closed. callBack is not null-checked and must be non-null.
                callBack.close();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
                callBack.confirm();
            }
        });


        return this;
    }

    /**
     * 光闪烁
     */
    private void setFlickerAnimation(ImageView view) {
        // Fades from fully opaque to transparent over 580 ms, and the reverse repeat mode fades it
        // back in, so one full blink takes 1160 ms and repeats forever.
        Animation animation = new AlphaAnimation(1.0f, 0f);
        animation.setDuration(580);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.setAnimation(animation);
    }

    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button's id closes the dialog; any other view is ignored.
        int id = v.getId();
        if (id == R.id.tv_cancle) {
            this.cancle();
        }
    }


    public void setShareClickListener(AlertDialogShowNormal.ZhanDuiClickListener zhanDuiClickListener) {
        this.zhanDuiClickListener = zhanDuiClickListener;
    }

}
