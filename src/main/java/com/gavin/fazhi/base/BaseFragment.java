/*
 * Gives fragments the same setup pattern. onAttach keeps the context. The first onCreateView with
 * a nonzero mLayoutId inflates the layout, binds it and registers with EventBus when BindEventBus
 * is present. It then creates the loading dialog and runs initView and initData. Later calls reuse
 * the cached rootView. onDestroyView unbinds, onDestroy unregisters, and showDialog re-shows an
 * open dialog with new text.
 */
package com.gavin.fazhi.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gavin.fazhi.interfaceCallBack.BindEventBus;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment抽象类
 */

public abstract class BaseFragment extends Fragment {

    /**
     * 公共布局
     */
    private View rootView;
    /**
     * With zero, onCreateView inflates nothing and returns null; rootView stays null, so the next
     * call tries again.
     */
    protected int mLayoutId;
    /**
     * Set in onAttach, which comes before onCreateView, where it becomes the dialog's context.
     */
    protected Context mContext;
    /**
     * 弹出框
     */
    private CustomDialog mCustomDialog;

    /**
     * Replaced on every onCreateView and released in onDestroyView, so each view creation gets a
     * fresh binding.
     */
    private Unbinder unbinder;



    protected abstract void initView();

    protected abstract void getLayoutId();

    protected abstract void initData();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so a later onCreateView returns the same view without inflating,
        // registering or running initView and initData again; it is bound again, since
        // onDestroyView unbound it.
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            getLayoutId();
            if (this.mLayoutId != 0) {
                // A null parent means the layout root's XML layout params are not resolved against
                // container; the lint warning is suppressed above.
                rootView = inflater.inflate(this.mLayoutId, null);
                unbinder = ButterKnife.bind(this,rootView);
                if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
                    EventBus.getDefault().register(this);
                }
                // Made once per inflation; the cached-view path keeps this same dialog.
                mCustomDialog = new CustomDialog(mContext, "玩命加载中...");
                initView();
                initData();
            }
        }
        return rootView;
    }

    /**
     * 显示对话框
     *
     * @param content 内容
     */
    public void showDialog(String content) {
        // requireNonNull throws NullPointerException if the fragment has no host activity.
        if (mCustomDialog != null && !Objects.requireNonNull(getActivity()).isFinishing()) {
            // A dialog that is already showing is closed first, then shown again with the new
            // content.
            if (mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }
            //将信息放入提示框并显示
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
    public void onDestroyView() {
        // Runs every time the view is destroyed; onCreateView binds again.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView under the same annotation check.
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
