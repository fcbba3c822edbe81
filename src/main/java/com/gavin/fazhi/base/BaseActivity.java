/*
 * Gives every activity one fixed onCreate sequence. A subclass's getLayoutId sets mLayoutId, which
 * becomes the content view if it is nonzero. Then come ButterKnife binding, registration in
 * ActivityCollector, the immersive status bar, a portrait lock and the loading CustomDialog.
 * EventBus registration follows when the class carries BindEventBus, then initView and, unless the
 * activity is finishing, initData. onDestroy undoes the EventBus registration, and finish hides
 * the soft keyboard.
 */
package com.gavin.fazhi.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.utils.ActivityCollector;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动抽象类
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate after setStatusBar, so it is still null during setStatusBar.
     */
    public Context mContext;
    /**
     * 弹出框
     */
    private CustomDialog mCustomDialog;
    /**
     * Zero means onCreate skips setContentView.
     */
    protected int mLayoutId;
    /**
     * 输入法管理器
     */
    private InputMethodManager mInputMethodManager;

    protected abstract void initView();

    /**
     * Returns nothing; onCreate reads mLayoutId right after this call, so an implementation must
     * assign it here.
     */
    protected abstract void getLayoutId();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before ButterKnife.bind runs, or bound views are not found.
        getLayoutId();
        if (this.mLayoutId != 0) {
            setContentView(this.mLayoutId);
        }
        //Butterknife绑定Activity
        ButterKnife.bind(this);
        //把每次创建的activity，统一放在ActivityCollector中
        ActivityCollector.getAppManager().addActivity(this);
        setStatusBar();
        //不随手机转屏发送变化
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.mContext = this;
        // Created before initView and initData so that both can call showDialog.
        mCustomDialog = new CustomDialog(this, "玩命加载中...");
        // The same annotation check in onDestroy keeps registration and unregistration paired.
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // If initView calls finish, initData is skipped.
        if (!isFinishing()) {
            initData();
        }
    }


    /**
     * Subclasses may override this to replace the ImmersionBar setup.
     */
    protected void setStatusBar() {
        //实现沉浸式
        ImmersionBar.with(this).init();
    }

    /**
     * 显示对话框
     *
     * @param content 内容
     */
    public void showDialog(String content) {
        // No dialog is shown while the activity is finishing.
        if (mCustomDialog != null && !isFinishing()) {
            // 将信息放入提示框并显示
            mCustomDialog.setContent(content);
            mCustomDialog.show();
        }
    }

    /**
     * 取消对话框
     */
    public void dismissDialog() {
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the cached reference is dropped; hideSoftKeyBoard fetches the manager again if it
        // is called later.
        this.mInputMethodManager = null;
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish and uses the window token of whichever view still has focus.
        hideSoftKeyBoard();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyBoard() {
        View localView = this.getCurrentFocus();
        // Fetched lazily, then cached for later calls.
        if (this.mInputMethodManager == null) {
            this.mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // With no focused view there is no window token to use, so nothing is hidden.
        if ((localView != null) && (this.mInputMethodManager != null)) {
            this.mInputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
