/*
 * Connects the title bar and list fields of LiNianZhenTiActivity to their views in the layout, and
 * clears them in unbind. Each lookup fails with a message naming the field if its id is missing or
 * of another type, and a second unbind throws.
 */
package com.gavin.fazhi.activity.homePage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class LiNianZhenTiActivity_ViewBinding implements Unbinder {
  private LiNianZhenTiActivity target;

  public LiNianZhenTiActivity_ViewBinding(LiNianZhenTiActivity target) {
    // Searches the ids from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LiNianZhenTiActivity_ViewBinding(LiNianZhenTiActivity target, View source) {
    this.target = target;

    // Required lookups. A missing view throws at bind time rather than later at first use.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiNianZhenTiActivity target = this.target;
    // Clearing twice is treated as an error. The target is dropped before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRcView = null;
  }
}
