/*
 * Connects AnLiJXListFragment's mRcView field to the rc_view view inside a given root view and
 * clears it again on unbind. A second unbind throws IllegalStateException because the first one
 * nulls target.
 */
package com.gavin.fazhi.fragment.zhugt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;

public class AnLiJXListFragment_ViewBinding implements Unbinder {
    private AnLiJXListFragment target;

    public AnLiJXListFragment_ViewBinding(AnLiJXListFragment target, View source) {
        this.target = target;

        target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AnLiJXListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcView = null;
    }
}
