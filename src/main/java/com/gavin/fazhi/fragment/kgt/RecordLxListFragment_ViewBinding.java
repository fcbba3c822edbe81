/*
 * Looks up the fragment's RecyclerView and SuperSwipeRefreshLayout by id when bound, and drops
 * both references on unbind so the fragment no longer holds the views.
 */
package com.gavin.fazhi.fragment.kgt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

public class RecordLxListFragment_ViewBinding implements Unbinder {
  private RecordLxListFragment target;

  public RecordLxListFragment_ViewBinding(RecordLxListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so
    // single_rc_view_swipe must hold both.
    target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecordLxListFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcView = null;
    target.mSwipeRefreshLayout = null;
  }
}
