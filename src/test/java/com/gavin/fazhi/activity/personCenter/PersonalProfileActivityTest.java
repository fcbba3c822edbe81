package com.gavin.fazhi.activity.personCenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalProfileActivityTest extends PersonCenterJobs {

    @Test
    public void pickedPictureIsUploadedAndBecomesTheHead() throws Exception {
        loginNewUser();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalProfileActivity profile = start(PersonalProfileActivity.class, null);
        profile.findViewById(R.id.rl_layout_head).performClick();

        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        Robolectric.buildActivity(PictureSelectorActivity.class, gallery).setup();

        File picture = new File(context().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/jpeg");
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        waitToast("更新成功");
        String face = new JSONObject(request(cb -> NetRequest.getInstance().getUserInfo(context(), cb)))
                .getJSONArray("data").getJSONObject(0).getString("suFaceUrl");
        assertTrue(face, face.startsWith("http://127.0.0.1:18080/qiniu/"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), read(face));
        assertNotNull(((android.widget.ImageView) profile.findViewById(R.id.nice_img)).getDrawable());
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
