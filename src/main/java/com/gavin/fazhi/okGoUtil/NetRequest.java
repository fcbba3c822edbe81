/*
 * Sends every backend call through one shared OkHttpClient. Each public method names a backend
 * method and passes its fields as key, value pairs to post(). post() adds the saved token and user
 * id, sends the form without waiting, and hands the raw body to deliver(). deliver() reads code
 * and msg on the network thread and runs the callback on the main thread; a "401" first clears the
 * saved user and starts a new login, then the error is still reported.
 */
package com.gavin.fazhi.okGoUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gavin.fazhi.R;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.global.MyApplication;
import com.gavin.fazhi.utils.MyTools;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * All backend calls. Each one is an HTTP POST of form fields to base_url + method name, carrying the
 * stored "apiToken" and the current user id ("uid") too. The answer is {"code":"200","msg":..,"data":..}:
 * code "200" goes to success(body), any other code to error(code, msg), and no usable answer to
 * error("-1", "网络异常，请稍后重试"), always on the main thread.
 */
public class NetRequest {

    private static final String TAG = "NetRequest";
    /**
     * Paired with code "-1" when the request failed, the body could not be read, or it was not a
     * JSON object with a "code" field.
     */
    private static final String NET_ERROR = "网络异常，请稍后重试";
    /** The code the backend answers when the user's login is no longer valid. */
    private static final String CODE_LOGIN_INVALID = "401";

    /**
     * Created on first use and then kept, so every call shares one client and its connection pool.
     */
    private static NetRequest instance;

    /**
     * Connecting may take up to 10 s and each read up to 20 s; a timeout goes through onFailure
     * and so ends as error("-1", NET_ERROR).
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private NetRequest() {
    }

    /**
     * synchronized stops two threads from each building an instance on the first call.
     */
    public static synchronized NetRequest getInstance() {
        if (instance == null) {
            instance = new NetRequest();
        }
        return instance;
    }

    //获取token
    public void AccessTokenNew(Context ctx, OkGoCallback callback) {
        // Carries no fields of its own; only the apiToken and uid that post() adds are sent.
        post(ctx, "AccessTokenNew", callback);
    }

    //获取短信验证码
    public void getPhoneCode(Context ctx, String phone, OkGoCallback callback) {
        post(ctx, "getPhoneCode", callback, "phone", phone);
    }

    //验证码登录（未注册的手机号自动注册）
    public void phoneCodeLogin(Context ctx, String phone, String code, OkGoCallback callback) {
        // Two pairs, so keyValues has length 4 and the loop in post() runs for i = 0 and i = 2.
        post(ctx, "phoneCodeLogin", callback, "phone", phone, "code", code);
    }

    //密码登录
    public void userLogin(Context ctx, String phone, String password, OkGoCallback callback) {
        post(ctx, "userLogin", callback, "phone", phone, "password", password);
    }

    //忘记密码
    public void getPassword(Context ctx, String phone, String code, String newPassword, OkGoCallback callback) {
        post(ctx, "getPassword", callback, "phone", phone, "code", code, "newPassword", newPassword);
    }

    //设置密码
    public void setPass(Context ctx, String password, OkGoCallback callback) {
        post(ctx, "setPass", callback, "password", password);
    }

    //修改密码
    public void setPassWord(Context ctx, String oldPassword, String newPassword, OkGoCallback callback) {
        post(ctx, "setPassWord", callback, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    //修改手机号
    public void setPhoneNum(Context ctx, String phone, String code, OkGoCallback callback) {
        post(ctx, "setPhoneNum", callback, "phone", phone, "code", code);
    }

    //用户信息
    public void getUserInfo(Context ctx, OkGoCallback callback) {
        post(ctx, "getUserInfo", callback);
    }

    //修改用户信息 type: modifyName / modifyGender / modifyHead
    public void setUserInfo(Context ctx, String type, String value, OkGoCallback callback) {
        // type chooses what value means on the server; both go out as plain form fields.
        post(ctx, "setUserInfo", callback, "type", type, "value", value);
    }

    //意见反馈
    public void setFeedback(Context ctx, String type, String content, String extra, OkGoCallback callback) {
        // extra is sent even when empty, so the field is always present in the form.
        post(ctx, "setFeedback", callback, "type", type, "content", content, "extra", extra);
    }

    //考试时间
    public void getExaminationTime(Context ctx, OkGoCallback callback) {
        post(ctx, "getExaminationTime", callback);
    }

    //轮播图 location: 0首页 1客观题 2主观题
    public void getHomeCarouselMap(Context ctx, String location, OkGoCallback callback) {
        post(ctx, "getHomeCarouselMap", callback, "location", location);
    }

    //签到列表 yearMonth: yyyy-MM
    public void getUserSignList(Context ctx, String yearMonth, OkGoCallback callback) {
        post(ctx, "getUserSignList", callback, "yearMonth", yearMonth);
    }

    //签到
    public void setUserSign(Context ctx, OkGoCallback callback) {
        post(ctx, "setUserSign", callback);
    }

    //科目列表 volume: 卷一 / 卷二
    public void getChapterList(Context ctx, String volume, OkGoCallback callback) {
        post(ctx, "getChapterList", callback, "volume", volume);
    }

    //章节练习树
    public void getQuesListlx(Context ctx, String volume, OkGoCallback callback) {
        post(ctx, "getQuesListlx", callback, "volume", volume);
    }

    //收藏/易错/错题 章节树 kind: collection / fallibility / isFalse
    public void getQuesList(Context ctx, String kind, OkGoCallback callback) {
        post(ctx, "getQuesList", callback, "kind", kind);
    }

    //收藏/易错/错题 按真题
    public void getWrongQuesList(Context ctx, String kind, OkGoCallback callback) {
        post(ctx, "getWrongQuesList", callback, "kind", kind);
    }

    //历年真题
    public void getHistoryQuestionList(Context ctx, int page, OkGoCallback callback) {
        // page goes out as its decimal text, so 2 is sent as "2"; the other paged calls do the
        // same.
        post(ctx, "getHistoryQuestionList", callback, "page", String.valueOf(page));
    }

    //真题介绍
    public void getHistoryIntroduce(Context ctx, String id, OkGoCallback callback) {
        post(ctx, "getHistoryIntroduce", callback, "id", id);
    }

    //题目搜索
    public void getQuesSearch(Context ctx, String keyword, OkGoCallback callback) {
        post(ctx, "getQuesSearch", callback, "keyword", keyword);
    }

    //每日一题
    public void getOneDay(Context ctx, String id, OkGoCallback callback) {
        post(ctx, "getOneDay", callback, "id", id);
    }

    //题目列表
    public void getQuesDetailList(Context ctx, String whereType, String id, String recordId, String typeName, OkGoCallback callback) {
        // A null argument here is sent as an empty string, so the backend cannot tell null from
        // empty.
        post(ctx, "getQuesDetailList", callback, "whereType", whereType, "id", id, "recordId", recordId, "typeName", typeName);
    }

    //做题记录的题目
    public void getMakeQuesDetail(Context ctx, String recordId, OkGoCallback callback) {
        post(ctx, "getMakeQuesDetail", callback, "recordId", recordId);
    }

    //收藏 addOrDel: add / del
    public void addCollection(Context ctx, String qid, String id, String addOrDel, OkGoCallback callback) {
        post(ctx, "addCollection", callback, "qid", qid, "id", id, "addOrDel", addOrDel);
    }

    //提交答案（整段JSON作为一个字段）
    public void setUserQues(Context ctx, String json, OkGoCallback callback) {
        // The whole answer set travels as one form field named json, URL-encoded by the form body
        // like any other value.
        post(ctx, "setUserQues", callback, "json", json);
    }

    //练习记录
    public void getMakeQuesLog(Context ctx, OkGoCallback callback) {
        post(ctx, "getMakeQuesLog", callback);
    }

    //真题记录
    public void getMakeQuesList(Context ctx, OkGoCallback callback) {
        post(ctx, "getMakeQuesList", callback);
    }

    //清空做题记录
    public void delUserQuesLog(Context ctx, OkGoCallback callback) {
        post(ctx, "delUserQuesLog", callback);
    }

    //删除科目下的所有错题
    public void delWrongQues(Context ctx, String qtid, OkGoCallback callback) {
        post(ctx, "delWrongQues", callback, "qtid", qtid);
    }

    //法考资讯
    public void getCurrentFocList(Context ctx, int page, OkGoCallback callback) {
        post(ctx, "getCurrentFocList", callback, "page", String.valueOf(page));
    }

    //资讯详情
    public void getCurrentFocDetail(Context ctx, String id, OkGoCallback callback) {
        post(ctx, "getCurrentFocDetail", callback, "id", id);
    }

    //资讯评论
    public void getCemmentList(Context ctx, String id, int page, OkGoCallback callback) {
        post(ctx, "getCemmentList", callback, "id", id, "page", String.valueOf(page));
    }

    //发表评论
    public void setComment(Context ctx, String id, String content, OkGoCallback callback) {
        post(ctx, "setComment", callback, "id", id, "content", content);
    }

    //案例解析
    public void getCaseAnalysis(Context ctx, int page, OkGoCallback callback) {
        post(ctx, "getCaseAnalysis", callback, "page", String.valueOf(page));
    }

    //案例详情
    public void getCaseAnalysisDetail(Context ctx, String id, OkGoCallback callback) {
        post(ctx, "getCaseAnalysisDetail", callback, "id", id);
    }

    /**
     * keyValues alternates names and values. When ctx is null, the application context is used
     * instead, because the stored token and the base URL are both read from a context.
     */
    private void post(Context ctx, final String method, final OkGoCallback callback, String... keyValues) {
        Context context = ctx != null ? ctx : MyApplication.getContext();
        FormBody.Builder form = new FormBody.Builder();
        // Walks the pairs. ("phone", p, "code", c) gives i = 0 and i = 2. A trailing key without a
        // value is skipped, because i + 1 < length then fails.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(keyValues[i], text(keyValues[i + 1]));
        }
        // Read at send time, so a user stored just before is already used; with no user, uid goes
        // out empty.
        UserInfoBean user = YeWuBaseUtil.getInstance().getUserInfo();
        // Added after the caller's fields, so a caller that passes its own uid or apiToken would
        // make the form carry both values.
        form.add("apiToken", text(MyTools.getSharePreStr(context, "apiToken")));
        form.add("uid", user == null ? "" : text(user.id));
        // The address is the base_url string resource with the method name appended directly, for
        // example base_url followed by "getUserInfo".
        Request request = new Request.Builder()
                .url(context.getString(R.string.base_url) + method)
                .post(form.build())
                .build();
        // enqueue returns at once; onFailure and onResponse run on OkHttp's worker thread, not the
        // main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, method + ": " + e);
                // Connection errors and timeouts come here; the null body makes deliver report
                // code "-1".
                deliver(method, callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                // try-with-resources closes the body even when reading it fails. The HTTP status
                // is not checked, so any body is parsed as an answer.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? null : responseBody.string();
                } catch (IOException e) {
                    Log.e(TAG, method + ": " + e);
                }
                // Also reached when reading failed, in which case body is still null.
                deliver(method, callback, body);
            }
        });
    }

    /**
     * Parsing happens on the calling worker thread; only the callback is posted to the main
     * thread.
     */
    private void deliver(final String method, final OkGoCallback callback, final String body) {
        String code = "-1";
        String msg = NET_ERROR;
        try {
            // The constructor throws on a null body or text that is not a JSON object, and
            // getString throws when "code" is missing. In each case the catch leaves the defaults
            // in place.
            JSONObject answer = new JSONObject(body);
            code = answer.getString("code");
            // A missing msg becomes an empty string, not the network error text.
            msg = answer.optString("msg", "");
        } catch (Exception e) {
            //无应答或无法解析: code "-1" and NET_ERROR stay
        }
        final String finalCode = code;
        final String finalMsg = msg;
        // A new Handler on the main looper makes success and error run on the UI thread, as
        // OkGoCallback promises.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // Only the exact text "200" counts as success, and the whole body is passed on,
                // not just its data.
                if ("200".equals(finalCode)) {
                    callback.success(body);
                    return;
                }
                // After the saved user is replaced and a new login is started, control falls
                // through, so the caller's error also receives "401" and the message.
                if (CODE_LOGIN_INVALID.equals(finalCode)) {
                    //登录失效：清除本地用户（同退出登录），重新登录
                    YeWuBaseUtil.getInstance().setUserInfo(new UserInfoBean());
                    YeWuBaseUtil.getInstance().loginAgain();
                }
                callback.error(finalCode, finalMsg);
            } catch (Throwable t) {
                // Catching Throwable keeps a throwing callback, or a null one, from crashing the
                // main thread; the failure is only logged.
                Log.e(TAG, method + " callback failed", t);
            }
        });
    }

    /**
     * Turns null into an empty field value, since FormBody needs a non-null value.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
