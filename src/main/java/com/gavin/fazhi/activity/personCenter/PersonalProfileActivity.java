/*
 * Shows and edits the signed-in user's avatar, nickname and gender, all read from the user info
 * cached by YeWuBaseUtil. initView fills the three rows from that cache, and initData wires their
 * clicks. The avatar row opens an image picker whose result comes back through onActivityResult,
 * which uploads the image and saves its address. The gender row opens a two-option picker that
 * saves through NetRequest, and the name row opens ModifyNameActivity. Changes are written back to
 * the cached user info, and String events on EventBus carry news between screens: this screen
 * posts one after a new avatar and reacts to one after a nickname change.
 */
package com.gavin.fazhi.activity.personCenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.peltanor.EasyPermission;
import com.peltanor.GrantResult;
import com.peltanor.PermissionRequestListener;
import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.GlideEngine;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.CircleImageView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class PersonalProfileActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar     mCommonTitleBar;
    @BindView(R.id.nice_img)
    CircleImageView    niceImg;
    @BindView(R.id.rl_layout_head)
    RelativeLayout     rlLayoutHead;
    @BindView(R.id.tv_name)
    TextView           tvName;
    @BindView(R.id.rl_layout_name)
    RelativeLayout     rlLayoutName;
    @BindView(R.id.tv_gender)
    TextView           tvGender;
    @BindView(R.id.rl_layout_gender)
    RelativeLayout     rlLayoutGender;
    /**
     * Address of the last avatar uploaded from this screen. It is set only in the upload callback,
     * then sent as the modifyHead value and stored in the cached user info.
     */
    private String headUrl;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_personal_profile;
    }

    @Override
    protected void initView() {
        // Only the title bar's left button closes the screen. Other actions are ignored.
        mCommonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        // Fills the rows from the cached user. Gender "1" shows 女 and any other value shows 男, the
        // same rule the picker callback uses when it redraws the row.
        YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().suFaceUrl, niceImg);
        tvName.setText(YeWuBaseUtil.getInstance().getUserInfo().suName);
        tvGender.setText(YeWuBaseUtil.getInstance().getUserInfo().suGender.equals("1") ? "女" : "男");
    }

    /**
     * Runs on the main thread for every posted String, but only "修改昵称" is acted on. It rereads the
     * name from the cache, so whatever posts it must update the cache first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String string) {
        if ("修改昵称".equals(string)) {
            tvName.setText(YeWuBaseUtil.getInstance().getUserInfo().suName);
        }
    }

    @Override
    protected void initData() {
        rlLayoutHead.setOnClickListener(v -> {
            // All three permissions must be held for the picker to open. When any is missing, this
            // tap only requests them, and the gallery opens on a later tap made after they are
            // granted.
            if (EasyPermission.isPermissionGrant(mContext, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The request code must match the case in onActivityResult, or the picked image is
                // never handled.
                PictureSelector.create((Activity) mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            } else {
                EasyPermission.with((Activity) mContext)
                        .addPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new PermissionRequestListener() {
                            @Override
                            public void onGrant(Map<String, GrantResult> grantedPermissions) {
                            }

                            @Override
                            public void onCancel(String cancelPermission) {

                            }
                        });
            }
        });
        rlLayoutGender.setOnClickListener(v -> {
            // Picker rows are 男 then 女, and index 0 is preselected whatever the current gender is.
            OptionPicker picker = new OptionPicker(this, new String[]{"男", "女"});
            picker.setOffset(2);
            picker.setSelectedIndex(0);
            picker.setTextSize(18);
            picker.setTextColor(getResources().getColor(R.color.red), getResources().getColor(R.color.gray));
            picker.setDividerColor(getResources().getColor(R.color.divider_line));
            picker.setPressedTextColor(getResources().getColor(R.color.red));
            picker.setCancelTextColor(getResources().getColor(R.color.black));
            picker.setSubmitTextColor(getResources().getColor(R.color.black));
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    // Maps the picked label to the stored code: 男 becomes "0" and 女 becomes "1".
                    // For example, picking 女 sends "1" as the modifyGender value and the row then
                    // shows 女.
                    String gender = item.equals("男") ? "0" : "1";
                    NetRequest.getInstance().setUserInfo(PersonalProfileActivity.this.mContext, "modifyGender", gender, new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {
                            // The cached user gets the new code only after the server accepts it,
                            // and setUserInfo writes it back so other readers of the cache see it.
                            // On error the cache and the row keep the old gender.
                            UserInfoBean userInfo = YeWuBaseUtil.getInstance().getUserInfo();
                            userInfo.suGender = gender;
                            YeWuBaseUtil.getInstance().setUserInfo(userInfo);
                            tvGender.setText(userInfo.suGender.equals("1") ? "女" : "男");
                            ToastUtils.showToast(PersonalProfileActivity.this.mContext, "更新成功");
                        }

                        @Override
                        public void error(String code, String msg) {
                            ToastUtils.showToast(PersonalProfileActivity.this.mContext, msg);
                        }
                    });
                }
            });
            picker.show();
        });
        // The nickname is edited in ModifyNameActivity, and this screen learns of the change only
        // through the "修改昵称" event handled in onMessageEvent.
        rlLayoutName.setOnClickListener(v -> YeWuBaseUtil.getInstance().startActivity(mContext, ModifyNameActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, and so is any request code other than
        // CHOOSE_REQUEST.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector result
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum(1) limits the pick to one image, so only the first entry is
                    // used. An empty or null list leaves the avatar unchanged.
                    if (list != null && list.size() > 0) {
                        // The upload host is the backend's (R.string.base_url): its /qiniu/ endpoint takes
                        // the upload and serves the file back under its key.
                        String upHost = Uri.parse(getString(R.string.base_url)).getEncodedAuthority() + "/qiniu";
                        UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{upHost})).build());
                        String qiniuyunToken = YeWuBaseUtil.getInstance().getQiniuyunToken();
                        // The object key is the current time in milliseconds plus ".jpg", so each
                        // upload gets a new name and the stored address changes with every avatar.
                        String key = System.currentTimeMillis() + ".jpg";
                        // Uploads the local file under that key with the token cached by
                        // YeWuBaseUtil. The callback runs when the upload ends, after the local
                        // preview below has already been set.
                        uploadManager.put(list.get(0).getRealPath(), key, qiniuyunToken, (key1, info, response) -> {
                            if (info.isOK()) {
                                // The public address reuses upHost, so a backend authority with a
                                // port keeps it, and the key follows "/qiniu/".
                                headUrl = "http://" + upHost + "/" + key;
                                YeWuBaseUtil.getInstance().Loge("Upload Success==" + headUrl);
                                // Tells the server about the new head. Its reply only produces a
                                // toast and does not touch the cache.
                                NetRequest.getInstance().setUserInfo(mContext, "modifyHead", headUrl, new OkGoCallback() {
                                    @Override
                                    public void success(String response) throws Exception {
                                        ToastUtils.showToast(PersonalProfileActivity.this.mContext, "更新成功");
                                    }

                                    @Override
                                    public void error(String code, String msg) {
                                        ToastUtils.showToast(PersonalProfileActivity.this.mContext, msg);
                                    }
                                });
                                // Posted as soon as the upload succeeds, without waiting for the
                                // server's reply to modifyHead; the personal centre loads the
                                // cached head, so the cache gets the new one first.
                                YeWuBaseUtil.getInstance().getUserInfo().suFaceUrl = headUrl;
                                EventBus.getDefault().post("修改头像");
                            } else {
                                // On a failed upload the user sees a toast. A feedback report in
                                // the "其他" category carries the picked media list and the upload
                                // info as JSON, and the report's own outcome is ignored.
                                ToastUtils.showToast(mContext, "上传失败");
                                YeWuBaseUtil.getInstance().Loge("Upload Fail==" + new Gson().toJson(list));
                                NetRequest.getInstance().setFeedback(mContext, "其他", new Gson().toJson(list) + "Upload Fail" + new Gson().toJson(info), "", new OkGoCallback() {
                                    @Override
                                    public void success(String response) throws Exception {

                                    }

                                    @Override
                                    public void error(String code, String msg) {

                                    }
                                });
                            }
                        }, null);
                        // Shows the picked local file at once, before the upload finishes. If the
                        // upload fails, the preview stays while the cached and server avatar keep
                        // the old one.
                        YeWuBaseUtil.getInstance().loadPic(list.get(0).getRealPath(), niceImg);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
