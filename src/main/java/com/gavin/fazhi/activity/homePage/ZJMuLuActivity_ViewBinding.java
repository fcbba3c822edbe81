/*
 * Binds ZJMuLuActivity's title bar field to the view with the common_title_bar id and nulls it on
 * unbind. The one-argument constructor searches the activity's decor view, and a missing or
 * wrongly typed view makes the lookup throw.
 */
package com.gavin.fazhi.activity.homePage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ZJMuLuActivity_ViewBinding implements Unbinder {
  private ZJMuLuActivity target;

  @UiThread
  public ZJMuLuActivity_ViewBinding(ZJMuLuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJMuLuActivity_ViewBinding(ZJMuLuActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJMuLuActivity target = this.target;
    // A second unbind call throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
  }
}
