/*
 * Looks up the title bar and the six text views of ZhenTiDetailActivity by id and stores them in
 * its fields, then nulls them all on unbind. The one-argument constructor takes the activity
 * window's decor view as the search root, so the layout must be set before binding. Any id that is
 * missing, or whose view is not of the expected type, makes the lookup throw with the field name
 * in the message.
 */
package com.gavin.fazhi.activity.homePage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ZhenTiDetailActivity_ViewBinding implements Unbinder {
  private ZhenTiDetailActivity target;

  @UiThread
  public ZhenTiDetailActivity_ViewBinding(ZhenTiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhenTiDetailActivity_ViewBinding(ZhenTiDetailActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvKemu = Utils.findRequiredViewAsType(source, R.id.tv_kemu, "field 'tvKemu'", TextView.class);
    target.tvZongshu = Utils.findRequiredViewAsType(source, R.id.tv_zongshu, "field 'tvZongshu'", TextView.class);
    target.tvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tvShijian'", TextView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tv_jieshao, "field 'tvJieshao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhenTiDetailActivity target = this.target;
    // Guards against unbinding twice; target is cleared just below, so every later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.tvStart = null;
    target.tvTitle = null;
    target.tvKemu = null;
    target.tvZongshu = null;
    target.tvShijian = null;
    target.tvJieshao = null;
  }
}
