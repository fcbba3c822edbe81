/*
 * Covers the profile screen: picking a head picture that is uploaded or fails, the permission
 * request, the gender choice and the nickname change. The pick helper answers the PictureSelector
 * gallery with a chosen file. The user helper reads the server's copy of the user, so each change
 * is checked both on screen and on StandInServer. Permissions are granted before a pick so that
 * tapping the head opens the gallery instead of asking.
 */
package com.gavin.fazhi.activity.personCenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;

import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;

import stubserver.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalProfileActivityTest extends PersonCenterJobs {

    /**
     * These are the permissions the head row asks for, in the order checked when nothing is
     * granted.
     */
    private static final String[] PICTURE_PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void pictureFromTheGalleryIsUploadedAndBecomesTheHead() throws Exception {
        loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PICTURE_PERMISSIONS);
        MainActivity main = start(MainActivity.class, null);
        tap(main, "我的");
        tab(main).findViewById(R.id.nice_img).performClick();
        PersonalProfileActivity profile = follow(main, PersonalProfileActivity.class);
        File picture = new File(context().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 90×90 JPEG is written to the cache as a real file to upload.
            Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pick(profile, picture);

        waitToast("更新成功");
        String face = user().getString("suFaceUrl");
        // The stored face URL must point at the local upload path on StandInServer.
        assertTrue(face, face.startsWith("http://127.0.0.1:18080/qiniu/"));
        // A content length equal to the file size shows that the uploaded bytes are the ones
        // served back.
        assertEquals(picture.length(), new URL(face).openConnection().getContentLength());
        assertShowsLoadedPicture(profile.findViewById(R.id.nice_img));
        // Both the profile and the personal tab must show the fetched picture.
        assertShowsLoadedPicture(tab(main).findViewById(R.id.nice_img));
    }

    @Test
    public void failedUploadIsReportedAndKeepsTheHead() throws Exception {
        loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PICTURE_PERMISSIONS);
        PersonalProfileActivity profile = start(PersonalProfileActivity.class, null);
        // The file is never created, so the upload fails.
        pick(profile, new File(context().getCacheDir(), "gone.jpg"));
        waitToast("上传失败");
        waitFor(() -> !StandInServer.feedback().isEmpty());
        // The failure is also sent as feedback whose content includes "Upload Fail".
        assertTrue(StandInServer.feedback().get(0).get("content").getAsString().contains("Upload Fail"));
        // The face URL stays empty on the server after the failure.
        assertEquals("", user().getString("suFaceUrl"));
    }

    @Test
    public void headAsksForPermissionsGenderAndNicknameShowAtOnce() throws Exception {
        loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        tap(main, "我的");
        View tab = tab(main);
        tab.findViewById(R.id.nice_img).performClick();
        PersonalProfileActivity profile = follow(main, PersonalProfileActivity.class);
        profile.findViewById(R.id.rl_layout_head).performClick();
        // No permissions are granted in this test, so tapping the head asks for all three.
        assertArrayEquals(PICTURE_PERMISSIONS, shadowOf(profile).getLastRequestedPermission().requestedPermissions);
        // The next started activity is the system permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(profile).getAction());

        assertEquals("男", text(profile, R.id.tv_gender));
        pickGender(profile, "女");
        assertEquals("女", text(profile, R.id.tv_gender));
        // On the server, 女 is stored as "1".
        assertEquals("1", user().optString("suGender"));

        profile.findViewById(R.id.rl_layout_name).performClick();
        ModifyNameActivity modifyName = follow(profile, ModifyNameActivity.class);
        type(modifyName, R.id.et_name, "小法");
        modifyName.findViewById(R.id.tv_submit).performClick();
        waitToast("修改成功");
        assertTrue(modifyName.isFinishing());
        assertEquals("小法", text(profile, R.id.tv_name));
        // The new nickname shows both on the profile and on the personal tab.
        assertEquals("小法", text(tab, R.id.tv_name));

        // opened again from the tab, the profile shows the picked gender; 男 goes the same way
        tab.findViewById(R.id.nice_img).performClick();
        PersonalProfileActivity again = follow(main, PersonalProfileActivity.class);
        assertEquals("女", text(again, R.id.tv_gender));
        pickGender(again, "男");
        assertEquals("男", text(again, R.id.tv_gender));
        // On the server, 男 is stored as "0".
        assertEquals("0", user().optString("suGender"));
    }

    private void pickGender(PersonalProfileActivity profile, String gender) {
        // Resetting the toasts keeps an earlier "更新成功" from satisfying the wait below.
        ShadowToast.reset();
        profile.findViewById(R.id.rl_layout_gender).performClick();
        tap(dialog(), gender);
        tap(dialog(), "确定");
        waitToast("更新成功");
    }

    /** Taps the head, sees the gallery open and answers as it does when the user picks the file. */
    private void pick(PersonalProfileActivity profile, File file) throws Exception {
        // PictureSelector refuses a second opening within 800 ms, a pause the user makes between two tests
        Field lastOpening = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpening.setAccessible(true);
        // The field is static, so it is set with a null receiver.
        lastOpening.setLong(null, 0L);
        profile.findViewById(R.id.rl_layout_head).performClick();
        // The gallery is started for a result, and the reply below is delivered to that same
        // request.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // The selector activity is built from the intent so that it goes through its own setup.
        Robolectric.buildActivity(PictureSelectorActivity.class, gallery).setup();
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivers the picked file to the profile as a successful gallery result.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** The user as the stand-in has it now. */
    private JSONObject user() {
        try {
            // The user is the first element of the response's "data" array.
            return new JSONObject(request(cb -> NetRequest.getInstance().getUserInfo(context(), cb)))
                    .getJSONArray("data").getJSONObject(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
