/*
 * Acts as a launch gate. If the stored "agreeZC260" preference is empty, it shows the
 * privacy-policy dialog. Agreeing reports the grant to MobSDK, stores "agreed" and routes on,
 * while any other click just closes the app screen. When consent is already stored, it routes at
 * once. Routing sends users with an empty user id to RegisterActivity and everyone else to
 * MainActivity, then finishes so this screen leaves the back stack.
 */
package com.gavin.fazhi;

import android.text.TextUtils;

import com.gavin.fazhi.activity.login.RegisterActivity;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.dialog.AlertDialogPrivacyPolicy;
import com.gavin.fazhi.utils.MyTools;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.mob.MobSDK;

public class IndexActivity extends BaseActivity {

    private AlertDialogPrivacyPolicy alertDialogPrivacyPolicy;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_index;
    }

    @Override
    protected void initView() {

        // Any non-empty stored value counts as consent; only emptiness is tested, not the exact
        // word.
        if (TextUtils.isEmpty(MyTools.getSharePreStr(IndexActivity.this, "agreeZC260"))) {
            // Cancels a dialog left from an earlier initView call so two policy dialogs are never
            // stacked.
            if (null != alertDialogPrivacyPolicy) {
                alertDialogPrivacyPolicy.cancle();
                alertDialogPrivacyPolicy = null;
            }
            alertDialogPrivacyPolicy = new AlertDialogPrivacyPolicy(IndexActivity.this);
            alertDialogPrivacyPolicy.setShareClickListener(new AlertDialogPrivacyPolicy.AlertDialogClickListener() {
                @Override
                public void callBack(String clickText) {

                    if ("agree".equals(clickText)) {
                        //同意并接受
                        MobSDK.submitPolicyGrantResult(true, null);
                        // Stored before navigating, so the next launch skips straight to the
                        // routing branch.
                        MyTools.putSharePre(IndexActivity.this, "agreeZC260", "agreed");
                        //同意隐私协议 之后再跳转
                        if (TextUtils.isEmpty(YeWuBaseUtil.getInstance().getUserInfo().id)) {
                            YeWuBaseUtil.getInstance().startActivity(mContext, RegisterActivity.class);
                        } else {
                            YeWuBaseUtil.getInstance().startActivity(mContext, MainActivity.class);
                        }
                        finish();

                    } else {
                        // Declining stores nothing, so the policy dialog appears again on the next
                        // launch.
                        finish();
                    }
                }
            });
            alertDialogPrivacyPolicy.builder().show();
        } else {
            if (TextUtils.isEmpty(YeWuBaseUtil.getInstance().getUserInfo().id)) {
                YeWuBaseUtil.getInstance().startActivity(mContext, RegisterActivity.class);
            } else {
                YeWuBaseUtil.getInstance().startActivity(mContext, MainActivity.class);
            }
            finish();
        }

    }

    @Override
    protected void initData() {

    }
}
