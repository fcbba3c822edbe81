/*
 * Butter Knife binding for YiCuoTiLxListFragment. It looks up the RecyclerView and the refresh
 * layout in the inflated view and assigns them to the fragment's fields.
 */
package com.gavin.fazhi.fragment.homePage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

public class YiCuoTiLxListFragment_ViewBinding implements Unbinder {
  private YiCuoTiLxListFragment target;

  public YiCuoTiLxListFragment_ViewBinding(YiCuoTiLxListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong type; the quoted
    // field name appears in that error.
    target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YiCuoTiLxListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcView = null;
    target.mSwipeRefreshLayout = null;
  }
}
