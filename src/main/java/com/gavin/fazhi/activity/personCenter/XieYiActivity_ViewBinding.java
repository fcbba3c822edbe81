/*
 * Connects XieYiActivity's title bar and tvContent fields to the views with ids common_title_bar
 * and tv_content, searching the window decor view unless another root is given. A missing or
 * wrongly typed view fails with an exception naming the field. unbind clears the target first and
 * then both fields, so a second call throws IllegalStateException.
 */
package com.gavin.fazhi.activity.personCenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class XieYiActivity_ViewBinding implements Unbinder {
  private XieYiActivity target;

  public XieYiActivity_ViewBinding(XieYiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XieYiActivity_ViewBinding(XieYiActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    XieYiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.tvContent = null;
  }
}
