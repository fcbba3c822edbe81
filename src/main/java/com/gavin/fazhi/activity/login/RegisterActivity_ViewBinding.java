/*
 * Connects RegisterActivity's view fields to the views in its layout and later clears them,
 * following ButterKnife's Unbinder contract. Each required view is looked up by id and cast to the
 * field's type; a missing view or a wrong type makes ButterKnife throw during construction.
 * unbind() resets every field so the activity no longer holds its views.
 */
package com.gavin.fazhi.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind(), which is how a second unbind() is detected.
   */
  private RegisterActivity target;

  /**
   * Binds against the window's decor view, so any view in the activity's content can be found.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all fourteen fields in one pass; the string argument names the field in the error
   * message if its view is missing.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mTvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
    target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    target.mRlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
    target.mTvSelectLoginType = Utils.findRequiredViewAsType(source, R.id.tv_select_login_type, "field 'mTvSelectLoginType'", TextView.class);
    target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRlLoginType = Utils.findRequiredViewAsType(source, R.id.rl_login_type, "field 'mRlLoginType'", RelativeLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mIvPasswordVisible = Utils.findRequiredViewAsType(source, R.id.iv_password_visible, "field 'mIvPasswordVisible'", ImageView.class);
    target.mRlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'mRlPassword'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind() twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvRegister = null;
    target.mTvXieyi = null;
    target.mTvGetCode = null;
    target.mRlCode = null;
    target.mTvSelectLoginType = null;
    target.mTvForgetPassword = null;
    target.tv_title = null;
    target.mRlLoginType = null;
    target.mEtPassword = null;
    target.mIvPasswordVisible = null;
    target.mRlPassword = null;
  }
}
