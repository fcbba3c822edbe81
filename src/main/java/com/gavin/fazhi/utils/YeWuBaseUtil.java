/*
 * A process-wide helper that bundles UI and data chores for the app's screens: building rounded,
 * stroked and state-based drawables, loading images with a default picture, converting dp/sp
 * units, moving between activities with extras under one shared bundle key, highlighting keywords,
 * parsing the "data" member of JSON replies, and caching the logged-in user. Every caller reaches
 * it through getInstance, so the one instance's fields are shared across screens: the last open
 * dialog, the last accepted click time, the cached user, the dialog listener and the last
 * forced-login time. Drawable builders depend on getColor and dp2px, and the screen helpers depend
 * on the bundle key used by startActivity and getBundle.
 */
package com.gavin.fazhi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.login.RegisterActivity;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.dialog.AlertDialogShowNormal;
import com.gavin.fazhi.global.MyApplication;
import com.gavin.fazhi.interfaceCallBack.CurrencyDialogCallBack;
import com.gavin.fazhi.interfaceCallBack.PullRefreshCallBack;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetworkUtils;
import com.gavin.fazhi.utils.customView.CircleImageView;
import com.gavin.fazhi.utils.customView.CornerTransform;
import com.gavin.fazhi.utils.customView.GlideRoundTransform;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;
import com.gavin.fazhi.utils.globalDialog.CommonDialogListener;
import com.google.gson.Gson;
import com.qiniu.util.Auth;
import com.shehuan.niv.NiceImageView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds mutable shared fields, so any screen calling it sees state left by other screens.
 */
public class YeWuBaseUtil {

    private static YeWuBaseUtil instance = null;

    private YeWuBaseUtil() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static YeWuBaseUtil getInstance() {
        if (instance == null)
            synchronized (YeWuBaseUtil.class) {
                if (instance == null)
                    instance = new YeWuBaseUtil();
            }
        return instance;
    }

    //日志打印
    public void Loge(String str) {
        // Writes at error level under the fixed tag "info", so every message from this helper can
        // be filtered by that one tag.
        Log.e("info", str);
    }

    //修改按钮样式
    public void changeBtnStle(Context context, TextView tvBtn, String qSE, String fFB, int Fil) {
        // The background color goes through getColor, so it may be given with or without a leading
        // '#', and Fil is a corner radius in dp.
        tvBtn.setBackground(setCustomStyleBg(context, qSE, Fil));
        // Unlike the background, the text color is parsed directly, so fFB must already include
        // '#' or parseColor throws IllegalArgumentException.
        tvBtn.setTextColor(Color.parseColor(fFB));
    }

    //页面跳转
    public void startActivity(Context context, Class<?> targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        context.startActivity(intent);
    }

    //页面跳转+传值
    public void startActivity(Context context, Class<?> targetActivity, Bundle bundle) {
        // The whole bundle is stored as one extra under "bundleKey"; getBundle and loginAgain rely
        // on that same key.
        Intent intent = new Intent(context, targetActivity).putExtra("bundleKey", bundle);
        context.startActivity(intent);
    }

    //获取跳转数据
    public Bundle getBundle(Context context) {
        Bundle bundle = null;
        // Only BaseActivity contexts are read; any other context, or an intent started without the
        // bundle, yields null, so callers must null-check.
        if (context instanceof BaseActivity) {
            bundle = ((BaseActivity) context).getIntent().getBundleExtra("bundleKey");
        }
        return bundle;
    }

    //dialog
    public void showNormalDialog(final Context context, String title, String message,
                                 String con1, String con2, final CurrencyDialogCallBack listener) {
        // A dialog window needs a live activity; a non-activity context or one that is finishing
        // makes the call return without showing anything.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // Cancels the previously shown dialog first, so this shared field never leaves an older
        // dialog open behind the new one.
        if(alertDialogShowNormal != null) {
            alertDialogShowNormal.cancle();
            alertDialogShowNormal = null;
        }
        alertDialogShowNormal = new AlertDialogShowNormal(context, title, message, con1, con2, listener);
        // builder() runs before show(), the order the dialog class is driven in here.
        alertDialogShowNormal.builder();
        alertDialogShowNormal.show();
    }

    /**
     * Shared across all callers, so a dialog opened from one screen is cancelled by the next
     * showNormalDialog call from any screen.
     */
    private AlertDialogShowNormal alertDialogShowNormal;

    //加载图片
    public void loadPic(Object url, ImageView imageView) {
        // Uses the application context, so the request is not tied to the calling activity's
        // lifecycle and is not cleared when that activity stops.
        Glide.with(MyApplication.getContext()).load(url).apply(glideLoadApplyZhiJiao()).into(imageView);
    }
    public void loadPic(Object url, CircleImageView imageView) {
        Glide.with(MyApplication.getContext()).load(url).apply(glideLoadApplyZhiJiao()).into(imageView);
    }
    public void loadPic(Object url, NiceImageView imageView) {
        // An empty string is swapped for the default picture resource before loading; null or
        // non-string sources go straight to Glide, which falls back to the placeholder and error
        // image from glideLoadApplyZhiJiao.
        if(url instanceof String) {
            if (TextUtils.isEmpty((String) url)) {
                Glide.with(MyApplication.getContext()).load(R.mipmap.mo_ren_pic).apply(glideLoadApplyZhiJiao()).into(imageView);
            } else Glide.with(MyApplication.getContext()).load(url).apply(glideLoadApplyZhiJiao()).into(imageView);
        }else {
            Glide.with(MyApplication.getContext()).load(url).apply(glideLoadApplyZhiJiao()).into(imageView);
        }
    }
    /**
     * Shared options: crop to fill the view, and show the same default picture while loading and
     * on failure.
     */
    private static RequestOptions glideLoadApplyZhiJiao() {
        return new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.mo_ren_pic)
                .error(R.mipmap.mo_ren_pic);
    }
    public void loadPic(Context context, Object url, ImageView imageView, int dp) {
        Glide.with(MyApplication.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .transform(new GlideRoundTransform(context, dp))
                        .placeholder(R.mipmap.mo_ren_pic)
                        .error(R.mipmap.mo_ren_pic))
                .into(imageView);
    }
    /**
     * 图片加载自定义圆角
     *
     * @param url         图片url
     * @param mImageView  图片控件
     * @param radius      每个角边的圆角值大小
     * @param leftTop     左上角不设置为圆角
     * @param rightTop    右上角不设置为圆角
     * @param leftBottom  左下角不设置为圆角
     * @param rightBottom 右下角不设置为圆角
     */
    public void loadPic(Context context, Object url, ImageView mImageView, int radius, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // The radius is converted from dp to pixels here before the transform receives it; the
        // booleans passed on mark the corners left square.
        CornerTransform transform = new CornerTransform(context, dp2px(context, radius));
        transform.setExceptCorner(leftTop, rightTop, leftBottom, rightBottom);    //其他位置都设置为true即可

        Glide.with(MyApplication.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .transform(transform)
                        .placeholder(R.mipmap.mo_ren_pic)
                        .error(R.mipmap.mo_ren_pic))
                .into(mImageView);
    }

    /**
     * The context argument is not read; the decision rests only on the shared lastClickTime.
     */
    public boolean isFastDoubleClick(Context context) {
        long time = System.currentTimeMillis();// 两次点击间隔小于1500毫秒视为快速点击
        long lesstime = 1500;
        // lastClickTime starts at 0, so the first call gives a huge difference and is never
        // treated as a fast click.
        long temp = time - lastClickTime;
        // Requiring temp above 0 means a click in the same millisecond, or a clock that moved
        // backwards, counts as a normal click; for example a click 900 ms after the last accepted
        // one returns true, one 1600 ms after returns false.
        if (0 < temp && temp < lesstime) {
            return true;
        }
        // Only accepted clicks move the time, so the 1500 ms window is always measured from the
        // last click that went through, not from rejected ones.
        lastClickTime = time;
        return false;
    }
    private long lastClickTime;        //时间
    
    //生成自定义样式的shape  纯色
    public Drawable setCustomStyleBg(Context context, String bgColor, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getColor(bgColor));        //背景颜色
        gradientDrawable.setCornerRadius(dp2px(context, radius));        //给shape设置圆角
        return gradientDrawable;
    }

    public Drawable setCustomStyleBg(Context context, String bgColor, int radius1, int radius2, int radius3, int radius4, int radius5, int radius6, int radius7, int radius8) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getColor(bgColor));        //背景颜色
//        top-left, top-right, bottom-right, bottom-left
        float[] radii2 = new float[]{dp2px(context, radius1), dp2px(context, radius2), dp2px(context, radius3), dp2px(context, radius4), dp2px(context, radius5), dp2px(context, radius6), dp2px(context, radius7), dp2px(context, radius8)};
        // The array holds eight values, an x and y radius for each corner in turn, already
        // converted to pixels.
        gradientDrawable.setCornerRadii(radii2);        //给shape设置圆角
        return gradientDrawable;
    }

    //生成自定义样式的shape   纯色    圆形
    public Drawable setCustomStyleCircleBg(Context context, String bgColor, int circleR) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getColor(bgColor));        //背景颜色
        // Side length and corner radius are both circleR dp, and a radius at least half the side
        // rounds the shape into a full circle or oval.
        gradientDrawable.setSize(dp2px(context, circleR), dp2px(context, circleR));
        gradientDrawable.setCornerRadius(dp2px(context, circleR));        //给shape设置圆角
        return gradientDrawable;
    }
    
    //生成自定义样式的shape  带描边
    public Drawable setCustomStyleLineColorBg(Context context, String storkeColor, String fillColor, int lineFill, int size) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getColor(fillColor));        //背景颜色
        // Stroke width is converted from dp like the radius; the stroke color also goes through
        // getColor, so '#' is optional.
        gradientDrawable.setStroke(dp2px(context, lineFill), getColor(storkeColor));        //描边  dp
        gradientDrawable.setSize(dp2px(context, size), dp2px(context, size));
        gradientDrawable.setCornerRadius(dp2px(context, size));        //给shape设置圆角
        return gradientDrawable;
    }

    //生成自定义样式的shape  带描边   手动控制四角
    public Drawable setCustomStyleLineColorBg(Context context, String storkeColor, String fillColor, int lineFill, int radius1, int radius2, int radius3, int radius4, int radius5, int radius6, int radius7, int radius8) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getColor(fillColor));        //背景颜色
        gradientDrawable.setStroke(dp2px(context, lineFill), getColor(storkeColor));        //描边  dp
//        top-left, top-right, bottom-right, bottom-left
        float[] radii2 = new float[]{dp2px(context, radius1), dp2px(context, radius2), dp2px(context, radius3), dp2px(context, radius4), dp2px(context, radius5), dp2px(context, radius6), dp2px(context, radius7), dp2px(context, radius8)};
        gradientDrawable.setCornerRadii(radii2);        //给shape设置圆角
        return gradientDrawable;
    }

    //设置按钮点击样式
    public Drawable setCustomStylePressStateColor(Drawable defaultFillColor, Drawable pressedFillColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedFillColor);    //按下时的背景图片
        // The state list is matched in the order states were added and the first match wins; the
        // empty state set matches anything, so it must stay last or the pressed drawable would
        // never show.
        stateListDrawable.addState(new int[]{}, defaultFillColor);
        return stateListDrawable;
    }

    //设置选中样式
    public Drawable setCustomStyleCheckStateColor(Drawable defaultFillColor, Drawable pressedFillColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Same ordering rule as the pressed variant: the checked state must be added before the
        // catch-all default.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, pressedFillColor);    //选中时的背景图片
        stateListDrawable.addState(new int[]{}, defaultFillColor);
        return stateListDrawable;
    }

    public Drawable setCustomGradualChange(Context context, int[] color, int radius, GradientDrawable.Orientation orientation) {
        // The colors are spread along the given orientation; the drawable is sized and rounded
        // with the same dp value.
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, color);// 创建drawable
        gradientDrawable.setSize(dp2px(context, radius), dp2px(context, radius));
        gradientDrawable.setCornerRadius(dp2px(context, radius));
        return gradientDrawable;
    }

    /**
     * Accepts "RRGGBB" or "AARRGGBB" with or without '#'; for example "#FF0000" has its '#'
     * removed and re-added, giving opaque red, while an empty or null string falls back to
     * "A48EE7". Other malformed text makes parseColor throw IllegalArgumentException.
     */
    public int getColor(String color) {
        if (TextUtils.isEmpty(color)) {
            color = "A48EE7";
        }else {
            if (color.contains("#")) {
                color = color.replace("#", "");
            }
        }
        return Color.parseColor("#" + color);
    }

    public String numAddZero(String num) {
        // Pads single digits for display, for example "7" becomes "07" and "12" stays "12";
        // non-numeric text throws NumberFormatException.
        if (Integer.parseInt(num) < 10) {
            return "0" + num;
        } else return num + "";
    }

    //dp转px
    public int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 3 dp gives 4.5
        // + 0.5 = 5 px; at density 2.0, 10 dp gives 20.5, truncated to 20.
        return (int) (dpValue * density + 0.5f);
    }

    //px转dp
    public int px2dp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }

    //sp转px
    public int sp2px(Context context, float spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity rather than density, so the result follows the user's font-size
        // setting as well as screen density.
        return (int) (spValue * scaledDensity + 0.5f);
    }

    //px转sp
    public int px2sp(Context context, float pxValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    // 根据文字内容和关键词高亮显示,并添加点击事件
    public SpannableString setSpanColorStr(String str, List<String> strList, final String color) {
        // Each occurrence of each keyword gets its own span, colored with the given color string
        // (which must include '#') and drawn without underline; the span's click handler does
        // nothing.
        SpannableString spanString = new SpannableString(str);
        for (int i = 0; i < strList.size(); i++) {
            final String contrStr = strList.get(i);
            int startIndex =  0  ;// 起始位置
            int endIndex;
            String detailstr = str.toString();
            // detailstr is the remaining unsearched tail and startIndex is its offset in the
            // original text; for "abcab" with keyword "ab" the first span covers 0 to 2, the tail
            // becomes "cab" at offset 2, and the second span covers 3 to 5.
            while (detailstr.contains(contrStr)) { //循环匹配关键字在内容中的位置
                spanString.setSpan(new ClickableSpan() {
                    public void onClick(View v) {
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(color));
                        ds.setUnderlineText(false);
                    }
                }, detailstr.indexOf(contrStr) + startIndex, detailstr.indexOf(contrStr) + contrStr.length() + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // endIndex is relative to the current tail, so it is added to startIndex to keep
                // later spans positioned in the full string.
                endIndex = detailstr.indexOf(contrStr) + contrStr.length(); //从匹配结束处继续查找
                startIndex = startIndex + endIndex;
                detailstr = detailstr.substring(endIndex);
            }
        }
        return spanString;
    }

    //下拉刷新
    public void SuperSwipeRefreshLayout(Context mContext, SuperSwipeRefreshLayout superSwipeRefreshLayout, PullRefreshCallBack pullRefreshCallBack) {
        superSwipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        // Inflated without a parent; the header views are then captured by the listener below to
        // switch text, arrow and progress as the pull state changes.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_head_refresh, null);
        ProgressBar pbView = headerView.findViewById(R.id.pb_view);
        TextView textView = headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        ImageView imageView = headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        pbView.setVisibility(View.GONE);
        superSwipeRefreshLayout.setHeaderView(headerView);
        superSwipeRefreshLayout.setTargetScrollWithLayout(true);
        // Listener callbacks drive the header: onPullEnable while dragging, onRefresh once
        // released past the trigger point.
        superSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the busy state before calling pullRefresh, so the header is already
                // updated while the caller starts loading.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                pbView.setVisibility(View.VISIBLE);
                pullRefreshCallBack.pullRefresh();
                // The refresh indicator is closed after a fixed 1000 ms on the main thread,
                // whether or not the caller's loading has finished.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    textView.setText("刷新完成");
                    superSwipeRefreshLayout.setRefreshing(false);
                    pbView.setVisibility(View.GONE);
                    // The network check happens only after the delay, so the error toast appears
                    // together with the header closing.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        ToastUtils.showToast(mContext, "网络异常，请稍后重试");
                    }
                }, 1000);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable is true once the pull has gone far enough that releasing will refresh;
                // the arrow turns 180 degrees to point up in that state.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });
    }

    //MD5加密
    public String md5(String in) {
        MessageDigest digest;
        byte[] defaultBytes = new byte[0];
        try {
            // Hashes the string's bytes in the platform default charset; if MD5 is unavailable,
            // defaultBytes stays empty and the result is an empty string.
            digest = MessageDigest.getInstance("MD5");
            defaultBytes = digest.digest(in.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Produces 32 lowercase hex characters for the 16-byte digest.
        return printHexBinary(defaultBytes).toLowerCase();
    }

    private String printHexBinary(byte[] data) {
        // Two hex characters per byte, so the builder is sized exactly.
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking with 0xF after the shift removes sign extension of negative bytes: the byte
            // 0xAB (-85) gives index 0xA then 0xB, appending "AB".
            r.append(hexCode[(b >> 4) & 0xF]);
            r.append(hexCode[(b & 0xF)]);
        }
        return r.toString();
    }

    private final char[] hexCode = "0123456789ABCDEF".toCharArray();

    /**
     * In-memory copy of the user saved under the "userInfo" preference; null until first read or
     * set.
     */
    private UserInfoBean userInfoBean;

    public UserInfoBean getUserInfo() {
        if (userInfoBean != null) {
            return userInfoBean;
        } else {
            // With nothing saved, a new empty bean is returned but not cached, so the next call
            // reads preferences again.
            if (TextUtils.isEmpty(MyTools.getSharePreStr(MyApplication.getContext(), "userInfo"))) {
                return new UserInfoBean();
            } else {
                try {
                    // If the stored JSON cannot be parsed, the exception is printed and the field
                    // stays null, so this branch can return null.
                    userInfoBean = GsonUtils.fromJson(MyTools.getSharePreStr(MyApplication.getContext(), "userInfo"), UserInfoBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return userInfoBean;
            }
        }
    }

    public void setUserInfo(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        // Stores the same object in memory and as JSON in preferences, so getUserInfo returns it
        // now and after a restart.
        MyTools.putSharePre(MyApplication.getContext(), "userInfo", new Gson().toJson(userInfoBean));
    }

    //全局dialog监听
    private CommonDialogListener mListener;

    public void setListener(CommonDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * showDialog and cancel do nothing until setListener has registered a listener; a later
     * setListener replaces the earlier one.
     */
    public void showDialog() {
        if (this.mListener != null) {
            this.mListener.show();
        }
    }

    public void cancel() {
        if (this.mListener != null) {
            this.mListener.cancel();
        }
    }


    //gson解析
    //json 转bean
    public <T> T getDataJSONObject(String json, Class<T> clazz) throws JSONException {
        // Expects a reply shaped like {"data":{...}}; a missing "data" or one that is not an
        // object throws JSONException before Gson is called.
        String a = new JSONObject(json).getJSONObject("data").toString();
        return GsonUtils.fromJson(a, clazz);
    }

    //gson解析
    //json 转bean
    public <T> T getDataForIndexJSONObject(String json, Class<T> clazz) throws JSONException {
        // Reads only the first element of the "data" array; an empty array or a missing key throws
        // JSONException.
        String a = new JSONObject(json).getJSONArray("data").getJSONObject(0).toString();
        return GsonUtils.fromJson(a, clazz);
    }

    //json 转bean
    public <T> List<T> getDataJSONArray(String json, Class<T> clazz) throws JSONException {
        // The whole "data" array is passed back to text and converted to a list of the given
        // class.
        return GsonUtils.getListFromJSON(clazz, new JSONObject(json).getJSONArray("data").toString());
    }

    //关键字高亮
    public String changeTextColor(String url, String[] color) {
        String result = url;
        // Each string in the array is a keyword wrapped in a fixed red font tag, producing HTML
        // markup rather than styled text.
        for (String m : color) {
            String n = "<font color='#E60012'>" + m + "</font>";        //需要修改文字颜色的子串
            // Presence is checked against the input, while replacements build on result, so every
            // keyword found is replaced in turn on the accumulated string.
            if (url.contains(m)) {
                result = result.replace(m, n);        //表示将字符串中的m替换成n
            }
        }
        return result;
    }

    //空数据视图
    public View NoDataView(Context context) {

        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // until the caller adds the view to a parent.
        return LayoutInflater.from(context).inflate(R.layout.view_no_data, null);
    }


    /**
     * 七牛云鉴权
     */
    public String getQiniuyunToken() {
        // 需要填写你的 Access Key 和 Secret Key
        Auth auth = Auth.create("YOUR_QINIU_ACCESS_KEY", "YOUR_QINIU_SECRET_KEY");
        // Creates an upload token for the storage space named in the call, using the access and
        // secret keys passed to Auth.create.
        String token = auth.uploadToken("fakaodashi");        //参数是七牛云上的对象存储空间名
        return token;
    }

    /**
     * volatile so a time written by one thread is seen by others calling loginAgain.
     */
    private volatile long lastJump = 0;
    public void loginAgain(){
        long now = System.currentTimeMillis();
        // Throttles to one jump per 15000 ms, so several requests failing together open the
        // register page only once.
        if (now - lastJump > 15000) {
            lastJump = now;
            Intent intent = new Intent(MyApplication.getContext(), RegisterActivity.class);
            // Starting an activity from the application context requires NEW_TASK; CLEAR_TASK
            // removes the existing screens so the back button cannot return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Bundle bundle = new Bundle();
            bundle.putString("whereType", "register");        //传递值进登录页
            // Uses the same "bundleKey" extra that getBundle reads, so the register page can read
            // "whereType".
            intent.putExtra("bundleKey", bundle);
            MyApplication.getContext().startActivity(intent);
        }
    }
    
    public String modifyTime(String oldTime){
        //把T替换为空格并去掉毫秒部分
        String depDate;
        // Every 'T' is replaced, not just the date/time separator; a value shaped like
        // "yyyy-MM-ddTHH:mm:ss.SSS" becomes "yyyy-MM-dd HH:mm:ss".
        oldTime= oldTime.replace("T", " ");
        if(oldTime.contains(".")){
            // Cuts at the last '.', dropping the fraction; text without a dot is returned with
            // only the 'T' replacement applied.
            depDate= oldTime.substring(0, oldTime.lastIndexOf("."));
        }else {
            depDate= oldTime;
        }
        return depDate;
    }

    //全角转半角
    public String ToDBC(String input) {
        // Works on a char array copy and returns a new string; characters outside the two handled
        // cases are kept as they are.
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 全角空格
            if (c[i] == 12288) {
                // The full-width space is handled on its own because it is not inside the
                // fixed-offset range; the other full-width ASCII forms, 65281 to 65374, map down
                // by 65248, so 65313 becomes 65.
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                // 半角字符（除空格）根据关系转化
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
