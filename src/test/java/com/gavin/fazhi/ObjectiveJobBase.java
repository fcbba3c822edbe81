package com.gavin.fazhi;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.gavin.fazhi.okGoUtil.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Objective-tab tests: texts the user sees in part, stored answers. */
public abstract class ObjectiveJobBase extends AppTest {

    /** Shown TextViews under root whose text contains part. */
    protected List<TextView> containing(View root, String part) {
        return texts(root, shown -> shown.contains(part));
    }

    /** Waits until the screen shows a text containing part and returns its first view. */
    protected TextView waitContaining(Activity screen, String part) {
        View root = screen.getWindow().getDecorView();
        waitFor(() -> !containing(root, part).isEmpty());
        return containing(root, part).get(0);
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
