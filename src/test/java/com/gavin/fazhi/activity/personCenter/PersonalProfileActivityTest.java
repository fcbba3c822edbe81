package com.gavin.fazhi.activity.personCenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.gavin.fazhi.fragment.personal.PersonalCenterFragment;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalProfileActivityTest extends PersonCenterJobs {

    private static final String[] PICTURE_PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void pictureFromTheGalleryIsUploadedAndBecomesTheHead() throws Exception {
        loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PICTURE_PERMISSIONS);
        MainActivity main = start(MainActivity.class, null);
        tap(main, "我的");
        View tab = tab(main);
        tab.findViewById(R.id.nice_img).performClick();
        PersonalProfileActivity profile = follow(main, PersonalProfileActivity.class);

        profile.findViewById(R.id.rl_layout_head).performClick();
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        Robolectric.buildActivity(PictureSelectorActivity.class, gallery).setup();
        // the gallery answers with the picture the user picked
        File picture = new File(context().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/jpeg");
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));

        waitToast("更新成功");
        String face = new JSONObject(request(cb -> NetRequest.getInstance().getUserInfo(context(), cb)))
                .getJSONArray("data").getJSONObject(0).getString("suFaceUrl");
        assertTrue(face, face.startsWith("http://127.0.0.1:18080/qiniu/"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), read(face));
        assertShowsLoadedPicture(profile.findViewById(R.id.nice_img));
        assertShowsLoadedPicture(tab.findViewById(R.id.nice_img));
    }

    @Test
    public void withoutThePermissionsTheHeadAsksForThem() {
        loginNewUser();
        PersonalProfileActivity profile = start(PersonalProfileActivity.class, null);
        profile.findViewById(R.id.rl_layout_head).performClick();
        assertArrayEquals(PICTURE_PERMISSIONS, shadowOf(profile).getLastRequestedPermission().requestedPermissions);
        // the system's permission screen, not the gallery
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(profile).getNextStartedActivity().getAction());
    }

    @Test
    public void genderShowsAfterAReloadAndNicknameAtOnce() {
        forgetLastClick();
        loginNewUser();
        MainActivity main = start(MainActivity.class, null);
        tap(main, "我的");
        View tab = tab(main);
        tab.findViewById(R.id.nice_img).performClick();
        PersonalProfileActivity profile = follow(main, PersonalProfileActivity.class);
        TextView gender = profile.findViewById(R.id.tv_gender);
        assertEquals("男", gender.getText().toString());

        profile.findViewById(R.id.rl_layout_gender).performClick();
        tap(dialog(), "女");
        tap(dialog(), "确定");
        waitToast("更新成功");
        waitFor(() -> {
            try {
                return "1".equals(new JSONObject(request(cb -> NetRequest.getInstance().getUserInfo(context(), cb)))
                        .getJSONArray("data").getJSONObject(0).getString("suGender"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        profile.findViewById(R.id.rl_layout_name).performClick();
        ModifyNameActivity modifyName = follow(profile, ModifyNameActivity.class);
        ((EditText) modifyName.findViewById(R.id.et_name)).setText("小法");
        modifyName.findViewById(R.id.tv_submit).performClick();
        waitToast("修改成功");
        assertTrue(modifyName.isFinishing());
        assertEquals("小法", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("小法", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());

        // a reload: the tab fetches the user again, the profile opened anew shows the gender
        MainActivity again = start(MainActivity.class, null);
        tap(again, "我的");
        waitFor(() -> "1".equals(com.gavin.fazhi.utils.YeWuBaseUtil.getInstance().getUserInfo().suGender));
        tab(again).findViewById(R.id.nice_img).performClick();
        assertEquals("女", ((TextView) follow(again, PersonalProfileActivity.class).findViewById(R.id.tv_gender)).getText().toString());
    }

    /** The personal centre tab's view (its ids repeat in the other tabs). */
    static View tab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalCenterFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no personal centre tab");
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
