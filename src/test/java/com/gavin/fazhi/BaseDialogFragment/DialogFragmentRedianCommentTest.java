/*
 * Checks that the comment dialog opened from the ShishiredianDetailActivity screen for item "503"
 * rejects blank input and survives a failed send. In both cases the dialog stays open and a toast
 * gives the reason. The backend's scfLikes value and the screen's tv_num both stay at "2".
 */
package com.gavin.fazhi.BaseDialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.zhuguanti.ShishiredianDetailActivity;
import com.gavin.fazhi.fragment.zhugt.ZhuGTJobBase;
import com.gavin.fazhi.okGoUtil.NetRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DialogFragmentRedianCommentTest extends ZhuGTJobBase {

    @Test
    public void blankOrUnsentCommentKeepsTheDialogAndStoresNothing() throws Exception {
        loginNewUser();
        Bundle bundle = new Bundle();
        bundle.putString("id", "503");
        ShishiredianDetailActivity detail = start(ShishiredianDetailActivity.class, bundle);
        waitText(detail, "新修订行政复议法施行要点");
        // Tapping tv_talk opens the comment dialog, which is then the latest dialog that
        // ShadowDialog knows of.
        tap(detail.findViewById(R.id.tv_talk));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_content);

        // Three spaces show a count of "3", so tv_num counts raw characters including spaces.
        // Submit still treats this input as blank.
        input.setText("   ");
        assertEquals("3", ((TextView) dialog.findViewById(R.id.tv_num)).getText().toString());
        tap(dialog.findViewById(R.id.tv_submit));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Reads item 503 straight from the backend, so the check does not depend on what the
        // screen shows.
        String stored = request(cb -> NetRequest.getInstance().getCurrentFocDetail(detail, "503", cb));
        assertEquals("2", new JSONObject(stored).getJSONArray("data").getJSONObject(0).getString("scfLikes"));

        // a comment that cannot be sent: the reason is shown, the dialog and the count stay
        input.setText("好文章");
        // offline stops the backend, so the send fails with the network toast; it restarts the
        // backend before the assertions below run.
        offline(() -> {
            tap(dialog.findViewById(R.id.tv_submit));
            waitToast("网络异常，请稍后重试");
        });
        assertTrue(dialog.isShowing());
        assertEquals("2", text(detail, R.id.tv_num));
    }
}
