/*
 * ButterKnife-style binding for the list fragment. The constructor looks up the two required views
 * by id in the inflated layout and stores them in the fragment's fields. unbind nulls those fields
 * and forgets the fragment, so a second unbind throws.
 */
package com.gavin.fazhi.fragment.kgt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

public class CuoTiJiZhenTiListFragment_ViewBinding implements Unbinder {
  private CuoTiJiZhenTiListFragment target;

  public CuoTiJiZhenTiListFragment_ViewBinding(CuoTiJiZhenTiListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout change fails fast here.
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'rcView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CuoTiJiZhenTiListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above rejects any repeated call.
    this.target = null;

    target.rcView = null;
    target.mSwipeRefreshLayout = null;
  }
}
