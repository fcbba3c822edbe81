/*
 * Connects ModifyPassWordActivity's annotated fields to views by id and later clears them. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. findRequiredViewAsType throws if an id is absent or its view has
 * another type, so the layout and the field types must match.
 */
package com.gavin.fazhi.activity.personCenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ModifyPassWordActivity_ViewBinding implements Unbinder {
  private ModifyPassWordActivity target;

  public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.rl_jiu = Utils.findRequiredViewAsType(source, R.id.rl_jiu, "field 'rl_jiu'", RelativeLayout.class);
    target.et_jiu_password = Utils.findRequiredViewAsType(source, R.id.et_jiu_password, "field 'et_jiu_password'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", TextView.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPassWordActivity target = this.target;
    // unbind works only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so it must not use them past unbind.
    target.mCommonTitleBar = null;
    target.rl_jiu = null;
    target.et_jiu_password = null;
    target.et_password = null;
    target.et_confirm_password = null;
    target.mTvRegister = null;
  }
}
