/*
 * Connects SetActivity's title bar and RecyclerView fields to the views with matching ids,
 * searching the window decor view by default or a given root. A missing or wrongly typed view
 * fails the lookup with an exception naming the field. unbind nulls both fields and throws
 * IllegalStateException on a second call.
 */
package com.gavin.fazhi.activity.personCenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRcView = null;
  }
}
