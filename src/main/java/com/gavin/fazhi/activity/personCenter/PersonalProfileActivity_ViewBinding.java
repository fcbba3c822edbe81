/*
 * Connects PersonalProfileActivity's seven view fields to the views with matching ids, and clears
 * them again. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Each lookup fails with an exception naming the field
 * when the id is missing or its view has another type. unbind nulls every field and may run only
 * once.
 */
package com.gavin.fazhi.activity.personCenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.CircleImageView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PersonalProfileActivity_ViewBinding implements Unbinder {
  private PersonalProfileActivity target;

  public PersonalProfileActivity_ViewBinding(PersonalProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalProfileActivity_ViewBinding(PersonalProfileActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.niceImg = Utils.findRequiredViewAsType(source, R.id.nice_img, "field 'niceImg'", CircleImageView.class);
    target.rlLayoutHead = Utils.findRequiredViewAsType(source, R.id.rl_layout_head, "field 'rlLayoutHead'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlLayoutName = Utils.findRequiredViewAsType(source, R.id.rl_layout_name, "field 'rlLayoutName'", RelativeLayout.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.rlLayoutGender = Utils.findRequiredViewAsType(source, R.id.rl_layout_gender, "field 'rlLayoutGender'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalProfileActivity target = this.target;
    // target is nulled before the fields are cleared, so only the first unbind passes this check
    // and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.niceImg = null;
    target.rlLayoutHead = null;
    target.tvName = null;
    target.rlLayoutName = null;
    target.tvGender = null;
    target.rlLayoutGender = null;
  }
}
