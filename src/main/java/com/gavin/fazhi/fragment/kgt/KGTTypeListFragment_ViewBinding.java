/*
 * Looks up the fragment's RecyclerView by id when bound, and drops the reference on unbind.
 */
package com.gavin.fazhi.fragment.kgt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;

public class KGTTypeListFragment_ViewBinding implements Unbinder {
  private KGTTypeListFragment target;

  public KGTTypeListFragment_ViewBinding(KGTTypeListFragment target, View source) {
    this.target = target;

    // Throws if rc_view is absent or is not a RecyclerView, so the layout must contain it.
    target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KGTTypeListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcView = null;
  }
}
