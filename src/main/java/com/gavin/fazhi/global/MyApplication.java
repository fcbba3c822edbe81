package com.gavin.fazhi.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.utils.ActivityCollector;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.globalDialog.CommonDialogListener;
import com.mob.MobSDK;

import java.lang.ref.WeakReference;

/**
 * The application. It keeps the application context for code that has no screen at hand, gives it
 * to the share SDK, and connects YeWuBaseUtil's global loading dialog to the current screen.
 */
public class MyApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The report screens share through OnekeyShare.show(MobSDK.getContext()).
        MobSDK.init(this);
        // YeWuBaseUtil.showDialog()/cancel() show and hide the loading dialog of the screen on
        // top; with no BaseActivity on top they do nothing.
        YeWuBaseUtil.getInstance().setListener(new CommonDialogListener() {
            /**
             * The screen whose dialog is showing, so cancel() hides that one even when another
             * screen has opened on top meanwhile.
             */
            private WeakReference<BaseActivity> shownOn;

            @Override
            public void show() {
                Activity activity = ActivityCollector.getAppManager().currentActivity();
                if (activity instanceof BaseActivity) {
                    shownOn = new WeakReference<>((BaseActivity) activity);
                    ((BaseActivity) activity).showDialog("玩命加载中...");
                }
            }

            @Override
            public void cancel() {
                BaseActivity activity = shownOn == null ? null : shownOn.get();
                shownOn = null;
                if (activity != null) {
                    activity.dismissDialog();
                }
            }
        });
    }
}
