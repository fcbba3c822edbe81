/*
 * Connects the six view fields of MeiRiYiTiActivity to views found by id, and sets them back to
 * null on unbind. The one-argument constructor searches from the activity window's decor view.
 */
package com.gavin.fazhi.activity.kgt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MeiRiYiTiActivity_ViewBinding implements Unbinder {
  private MeiRiYiTiActivity target;

  @UiThread
  public MeiRiYiTiActivity_ViewBinding(MeiRiYiTiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeiRiYiTiActivity_ViewBinding(MeiRiYiTiActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is of another type, and
    // puts the quoted field description in the message.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
  }

  @Override
  public void unbind() {
    MeiRiYiTiActivity target = this.target;
    // Calling unbind a second time throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so after unbinding this binding holds no reference to the
    // activity.
    this.target = null;

    target.commonTitleBar = null;
    target.rcList = null;
    target.tvTitle = null;
    target.tvChange = null;
    target.tvTip = null;
    target.tvStart = null;
  }
}
