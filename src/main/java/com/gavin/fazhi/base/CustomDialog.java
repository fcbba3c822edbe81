/*
 * A Dialog styled with R.style.CustomDialog that shows one line of text from dialog_view. The
 * constructor keeps the default text when given null or empty content, then builds the view at 90%
 * opacity. setContent changes the text later. The back key dismisses the dialog, and every key
 * event is reported as handled.
 */
package com.gavin.fazhi.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gavin.fazhi.R;

import java.util.Objects;

/**
 * Progress Dialog 黑色弹出框控制类
 */

public class CustomDialog extends Dialog {
    /**
     * 提示文字内容
     */
    private String content = "请稍后...";
    /**
     * Null until initView runs; setContent checks for that.
     */
    private TextView tvContent;

    public CustomDialog(Context context, String content) {
        super(context, R.style.CustomDialog);
        // For example, passing "" leaves "请稍后..." as the text.
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        }
        initView();
    }

    /**
     * 设置参数
     */

    public void setContent(String content) {
        this.content = content;
        if (tvContent != null) {
            // Concatenating with "" turns a null content into the text "null".
            tvContent.setText(content + "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.isShowing()) {
                this.dismiss();
            }
        }
        // Returning true for every key code marks all key events as consumed.
        return true;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        setContentView(R.layout.dialog_view);
        tvContent = findViewById(R.id.tv_content);
        if (tvContent != null) {
            tvContent.setText(content + "");
        }
        setCanceledOnTouchOutside(true);
        //获取Window对象
        Window window = Objects.requireNonNull(this.getWindow());
        //设置Window参数
        WindowManager.LayoutParams params = window.getAttributes();
        //透明度
        params.alpha = 0.9f;
        // An alpha of 0.9 makes the window 90% opaque.
        window.setAttributes(params);
        setCancelable(true);
    }
}
