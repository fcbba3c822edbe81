/*
 * Finds the recycler view and the swipe-refresh layout in the inflated layout and assigns them to
 * ShouCangLxListFragment's annotated fields. unbind clears the stored fragment first and then
 * nulls both fields, so calling it twice throws IllegalStateException.
 */
package com.gavin.fazhi.fragment.homePage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

public class ShouCangLxListFragment_ViewBinding implements Unbinder {
    private ShouCangLxListFragment target;

    @UiThread
    public ShouCangLxListFragment_ViewBinding(ShouCangLxListFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from source or the view is not of the requested type.
        target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShouCangLxListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcView = null;
        target.mSwipeRefreshLayout = null;
    }
}
