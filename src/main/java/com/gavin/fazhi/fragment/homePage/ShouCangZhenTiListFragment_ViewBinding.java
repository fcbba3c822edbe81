/*
 * Looks up the recycler view and the swipe-refresh layout in the inflated layout and assigns them
 * to ShouCangZhenTiListFragment's fields. unbind clears the stored fragment before nulling both
 * fields, so a repeated unbind throws IllegalStateException.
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

public class ShouCangZhenTiListFragment_ViewBinding implements Unbinder {
    private ShouCangZhenTiListFragment target;

    @UiThread
    public ShouCangZhenTiListFragment_ViewBinding(ShouCangZhenTiListFragment target, View source) {
        this.target = target;

        // Throws if rc_view is absent from source or is not a RecyclerView. The quoted field name
        // appears in that error.
        target.rcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'rcView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShouCangZhenTiListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcView = null;
        target.mSwipeRefreshLayout = null;
    }
}
