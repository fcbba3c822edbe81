/*
 * Connects ShiShiRDListFragment's mRcView field to the rc_view view inside a given root view and
 * clears it on unbind. Because target is nulled the first time, a second unbind throws
 * IllegalStateException instead of clearing again.
 */
package com.gavin.fazhi.fragment.zhugt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;

public class ShiShiRDListFragment_ViewBinding implements Unbinder {
    private ShiShiRDListFragment target;

    public ShiShiRDListFragment_ViewBinding(ShiShiRDListFragment target, View source) {
        this.target = target;

        target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShiShiRDListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcView = null;
    }
}
