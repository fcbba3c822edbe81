/*
 * Looks up the fragment's RecyclerView and SuperSwipeRefreshLayout by id when bound, and drops
 * both references on unbind so the fragment stops holding the views.
 */
package com.gavin.fazhi.fragment.kgt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

public class RecordZhentiListFragment_ViewBinding implements Unbinder {
  private RecordZhentiListFragment target;

  public RecordZhentiListFragment_ViewBinding(RecordZhentiListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so
    // frag_yicuotizhentilist_swipe must contain both.
    target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecordZhentiListFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than silently run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcView = null;
    target.mSwipeRefreshLayout = null;
  }
}
