/*
 * Butter Knife view binding for ShishiredianDetailActivity: it fills the four @BindView fields
 * from a root view and clears them in unbind, which may be called only once.
 */
package com.gavin.fazhi.activity.zhuguanti;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ShishiredianDetailActivity_ViewBinding implements Unbinder {
  private ShishiredianDetailActivity target;

  public ShishiredianDetailActivity_ViewBinding(ShishiredianDetailActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShishiredianDetailActivity_ViewBinding(ShishiredianDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_talk = Utils.findRequiredViewAsType(source, R.id.tv_talk, "field 'tv_talk'", TextView.class);
  }

  @Override
  public void unbind() {
    ShishiredianDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw instead of clearing the fields again.
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRcView = null;
    target.tv_num = null;
    target.tv_talk = null;
  }
}
