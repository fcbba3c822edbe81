/*
 * Connects ZJStudyListFragment's two view fields to its inflated layout and clears them again. The
 * constructor looks up rc_view and swipe_refresh_layout in source as required views of the stated
 * types; unbind nulls both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.gavin.fazhi.fragment.homePage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

public class ZJStudyListFragment_ViewBinding implements Unbinder {
    private ZJStudyListFragment target;

    public ZJStudyListFragment_ViewBinding(ZJStudyListFragment target, View source) {
        this.target = target;

        target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ZJStudyListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcView = null;
        target.mSwipeRefreshLayout = null;
    }
}
