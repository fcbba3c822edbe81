/*
 * Fills the fragment's two view fields from the inflated view and nulls them again on unbind.
 * Lookups fail if either view is missing or of another type, and a second unbind throws
 * IllegalStateException.
 */
package com.gavin.fazhi.fragment.homePage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

public class CuoTiJiLxListFragment_ViewBinding implements Unbinder {
  private CuoTiJiLxListFragment target;

  public CuoTiJiLxListFragment_ViewBinding(CuoTiJiLxListFragment target, View source) {
    this.target = target;

    target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CuoTiJiLxListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.mRcView = null;
    target.mSwipeRefreshLayout = null;
  }
}
