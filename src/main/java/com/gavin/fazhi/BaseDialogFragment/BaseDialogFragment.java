/*
 * Base for dialog fragments whose subclasses only name a layout and fill it in. onAttach keeps the
 * context. onCreateView has the subclass set the layout id, inflates and binds it, then calls
 * initView and initData in that order. onDestroyView releases the bindings. A subclass that leaves
 * the id at 0 gets the default DialogFragment view, with no binding and no init calls.
 */
package com.gavin.fazhi.BaseDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * DialogFragment抽象类: the same contract as BaseFragment. Subclasses set mLayoutId in
 * getLayoutId(); the layout is inflated and bound with ButterKnife, then initView() and
 * initData() run.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set by the subclass inside getLayoutId(); 0, the field's default, means no layout of its
     * own.
     */
    protected int mLayoutId;
    /**
     * Set in onAttach, so it is already non-null when onCreateView runs initView and initData.
     */
    protected Context mContext;

    private Unbinder unbinder;

    protected abstract void getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId returns nothing and works only by setting mLayoutId, so it must run before
        // the check below.
        getLayoutId();
        if (this.mLayoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(this.mLayoutId, container, false);
        // Binding comes before initView and initData because both use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stays null when onCreateView took the 0 branch; setting it back to null lets a later
        // onCreateView bind afresh.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
