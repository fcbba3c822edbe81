package com.gavin.fazhi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gavin.fazhi.okGoUtil.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Objective-tab tests: screens started with the app's bundle, texts the user sees, stored answers. */
public abstract class ObjectiveJobBase extends AppTest {

    protected <T extends Activity> T start(Class<T> screen, Bundle bundle) {
        Intent intent = new Intent(context(), screen);
        if (bundle != null) {
            intent.putExtra("bundleKey", bundle);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent the screen started last; fails if none. */
    protected Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        return intent;
    }

    @SuppressWarnings("unchecked")
    protected Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Shown TextViews under root whose text contains part. */
    protected List<TextView> texts(View root, String part) {
        List<TextView> found = new ArrayList<>();
        collect(root, part, found);
        return found;
    }

    private void collect(View v, String part, List<TextView> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), part, found);
            }
        }
    }

    /** Waits until the screen shows a text containing part and returns its first view. */
    protected TextView waitText(Activity screen, String part) {
        View root = screen.getWindow().getDecorView();
        waitFor(() -> !texts(root, part).isEmpty());
        return texts(root, part).get(0);
    }

    protected void tap(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    /**
     * Stores one submission of the logged-in user as MoniDetailActivity sends it: target is
     * "suqSid", "suqZJid" or "suqQID" with its id, then question id and answer pairs ("" = not done).
     */
    protected void answer(String target, String id, String... questionAnswers) {
        try {
            JSONObject body = new JSONObject();
            body.put("suqQID", 0).put("suqZJid", 0).put("suqSid", 0).put(target, id);
            body.put("suqTotal", 0).put("suqAllCout", questionAnswers.length / 2).put("suqType", "");
            body.put("suqBtime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 180000)));
            JSONArray data = new JSONArray();
            for (int i = 0; i < questionAnswers.length; i += 2) {
                data.put(new JSONObject().put("suqdQDetail", questionAnswers[i]).put("suqdAswer", questionAnswers[i + 1])
                        .put("suqdIsTrue", "0").put("suqdScore", "0").put("suqdType", "1"));
            }
            body.put("data", data);
            request(cb -> NetRequest.getInstance().setUserQues(context(), body.toString(), cb));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
