/*
 * Builds the main practice tab: a banner carousel, the user's study statistics, a card for
 * continuing the most recent practice record, and a child fragment holding the type list. initView
 * sets up the views, the child fragment, the banner and refresh gestures. initData then fires
 * three independent requests (user info, latest practice record, carousel), and each callback
 * fills only its own views, in no fixed order. initData is rerun by pull to refresh and by one
 * specific EventBus string message. The banner's autoplay follows the fragment's pause and resume.
 */
package com.gavin.fazhi.fragment.kgt;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.homePage.MoniDetailActivity;
import com.gavin.fazhi.activity.kgt.RecordActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.HomeBannerBean;
import com.gavin.fazhi.bean.RecordItemBean;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

@BindEventBus
public class KGTFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_is_do)
    TextView mTvIsDo;
    @BindView(R.id.tv_do_t_time)
    TextView mTvDoTTime;
    @BindView(R.id.tv_jx_sc)
    TextView mTvJxSc;
    @BindView(R.id.ll_tm_show)
    LinearLayout mLlTmShow;
    @BindView(R.id.tv_list_name)
    TextView mTvListName;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.ll_layout_zuotijieshao)
    LinearLayout llLayoutZuotijieshao;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    private List<HomeBannerBean> homeBannerBeans = new ArrayList<>();

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.frag_kgt;
    }

    @Override
    protected void initView() {


        // The white color resource is turned into a hex string so that it fits the string-based
        // background helper.
        mLlTmShow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.white)), 6));
        mTvJxSc.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#EEF7FF", 12));
        mTvListName.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.white)), 6, 6, 6, 6, 0, 0, 0, 0));


        // The child fragment is created once and reused. commitNow attaches it synchronously, so
        // it is in place before the rest of initView runs.
        if (singleFragment == null) {
            singleFragment = new KGTTypeListFragment();
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.frame_layout, singleFragment);
        ft.commitNow();

        initBanner();
        mTvAll.setOnClickListener(v -> YeWuBaseUtil.getInstance().startActivity(mContext, RecordActivity.class));
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, this::onRefreshData);

        // Pull to refresh is allowed only when the app bar is fully expanded (offset 0). While the
        // bar is collapsed (negative offset), a downward drag scrolls the content instead of
        // triggering a refresh.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                mSwipeRefreshLayout.setEnabled(false);
            }
        });
    }

    private void onRefreshData() {
        initData();
    }

    private void initBanner() {
        // Three copies of the default picture give the banner something to show until the carousel
        // request replaces them through mBanner.update.
        final List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.mo_ren_pic);
        list.add(R.mipmap.mo_ren_pic);
        list.add(R.mipmap.mo_ren_pic);
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setImages(list);
        mBanner.setBannerAnimation(Transformer.Default);
        // Each slide stays for 3000 ms before auto-advancing.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(position -> {
                }).start();
    }

    private KGTTypeListFragment singleFragment;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (singleFragment != null) {
            singleFragment.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay is stopped while paused and restarted in onResume, so the slide timer runs only
        // while the fragment is in the foreground.
        mBanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.startAutoPlay();
    }

    /**
     * Delivered on the main thread so the callbacks can touch views. Only the exact string
     * "更新收藏或记录的数量" reloads all three requests; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if ("更新收藏或记录的数量".equals(msg)) {
            initData();
        }
    }


    /**
     * Hands every banner entry to the shared picture loader with corner radius 6. This works for
     * the resource ids used at start and for the URL strings used after update.
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            YeWuBaseUtil.getInstance().loadPic(mContext, path, imageView, 6);
        }
    }

    /**
     * Splits a count, treated as seconds, into days, hours and minutes and drops leftover seconds.
     * For example, 90061 gives 1 day (90061/86400), 1 hour (3661/3600) and 1 minute (61/60), i.e.
     * "1天1时1分".
     */
    private String getDurationInString(int date) {
        return (date / 86400) + "天" + ((date % 86400) / 3600) + "时" + ((date % 3600) / 60) + "分";
    }

    /**
     * Wraps each key found in the text in a font tag for Html.fromHtml. For example, "30分钟" with
     * key "分钟" becomes "30<font color='#333333'>分钟</font>". The containment test uses the original
     * text, while the replacements accumulate in content.
     */
    private String changeTextColor(String base, String[] keys) {
        String content = base;
        for (String word : keys) {
            // 修改内容匹配后字体颜色
            String c = "<font color='#333333'>" + word + "</font>";
            if (base.contains(word)) {
                content = content.replace(word, c);
            }
        }
        return content;
    }

    @Override
    protected void initData() {

        NetRequest.getInstance().getUserInfo(mContext, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                UserInfoBean userInfoBean = YeWuBaseUtil.getInstance().getDataForIndexJSONObject(response, UserInfoBean.class);
                // The fetched user info is also stored through YeWuBaseUtil before the statistics
                // are shown.
                YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
                mTvNum.setText(userInfoBean.suQuestion);
                mTvPercent.setText(userInfoBean.suAccuracy + "%");
                StringBuilder builder = new StringBuilder();
                builder.append(userInfoBean.suStudyTime).append("分钟");
                String keys[] = new String[]{"分钟"};
                String st = changeTextColor(builder.toString(), keys);
                mTvTime.setText(Html.fromHtml(st));
            }

            @Override
            public void error(String responseCode, String msg) {

            }
        });

        /*
         * 查询做题记录
         * */
        NetRequest.getInstance().getMakeQuesLog(mContext, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                // No record (an empty "data" array) hides the continue-practice card.
                List<RecordItemBean> records = YeWuBaseUtil.getInstance().getDataJSONArray(response, RecordItemBean.class);
                // Only the first record is shown; an empty array gives null and hides the card.
                RecordItemBean bean = records.isEmpty() ? null : records.get(0);
                if (bean == null) {
                    mLlTmShow.setVisibility(View.GONE);
                } else {
                    // The card is hidden when no question was answered or all were answered,
                    // compared as strings; for example, makeCounts "20" with totalQues "20" hides
                    // it.
                    if (bean.makeCounts.equals("0") || bean.makeCounts.equals(bean.totalQues)) {
                        mLlTmShow.setVisibility(View.GONE);
                        return;
                    }
                    mLlTmShow.setVisibility(View.VISIBLE);
                    String qname = bean.qName;
                    String cname = bean.cName;
                    String typeName = bean.typeName;
                    // The display name falls back from qName to typeName to cName, and finally to
                    // the placeholder "暂无".
                    if (!TextUtils.isEmpty(qname)) {
                        mTvContent.setText("" + qname);
                    } else if (!TextUtils.isEmpty(typeName)) {
                        mTvContent.setText("" + typeName);
                    } else if (!TextUtils.isEmpty(cname)) {
                        mTvContent.setText("" + cname);
                    } else {
                        mTvContent.setText("暂无");
                    }
                    mTvTitle.setText("章节练习");
                    mTvIsDo.setVisibility(View.GONE);
                    mTvDoTTime.setText("做题时间：" + bean.suqEtime);

                    //继续练习
                    mTvJxSc.setOnClickListener(v -> {
                        final Bundle bundle = new Bundle();
                        String qid = bean.suqQID;
                        String zjid = bean.suqZJid;
                        String typename = "QuesType";
                        // Picks the id to resume from. A non-"0" suqSid is used with typeName
                        // "QuesType". Otherwise a non-"0" suqZJid is used with typeName "Capter".
                        // Otherwise suqQID is used with "QuesType". For example, suqSid "0" and
                        // suqZJid "15" gives id "15" with typeName "Capter".
                        if (!"0".equals(bean.suqSid)) {
                            bundle.putString("id", bean.suqSid);
                        } else {
                            if (!"0".equals(zjid)) {
                                bundle.putString("id", bean.suqZJid);
                                typename = "Capter";
                            } else {
                                bundle.putString("id", qid);
                            }
                        }
                        bundle.putString("recordId", bean.recordId);
                        bundle.putString("typeName", typename);
                        // The title is read from mTvContent, so it carries whichever fallback name
                        // was chosen above.
                        bundle.putString("title", mTvContent.getText().toString());
                        bundle.putString("whereType", "lianxiRecord");
                        if (bean.makeCounts.equals(bean.totalQues) || bean.makeCounts.equals("0")) {
                            bundle.putString("shifouzuowan", "1");
                        }
                        YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);
                    });
                }

            }

            @Override
            public void error(String responseCode, String msg) {
                // A failed request hides the card, so a card from an earlier load is not left on
                // screen.
                mLlTmShow.setVisibility(View.GONE);
            }
        });

        NetRequest.getInstance().getHomeCarouselMap(mContext, "1", new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray array = jsonObject.getJSONArray("data");
                homeBannerBeans = GsonUtils.getListFromJSON(HomeBannerBean.class, array.toString());
                // An empty list keeps the current banner images; otherwise each entry's picture
                // URL replaces them in the same order.
                if (homeBannerBeans.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (HomeBannerBean bannerBean : homeBannerBeans) {
                        list.add(bannerBean.saPicture);
                    }
                    mBanner.update(list);
                }
            }

            @Override
            public void error(String responseCode, String msg) {

            }
        });
    }
}
