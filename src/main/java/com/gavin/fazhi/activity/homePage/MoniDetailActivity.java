/*
 * Shows a set of questions as one MonikaoshiFragment per page in a ViewPager, either for answering
 * or, when the alljiexi or cuwujiexi extra is set, for reviewing answers. initData reads the
 * bundle, builds the title bar, then loads the questions from bundle JSON or a network request
 * into timudetailBeans and mFragmentList. In answering mode it also builds the submission
 * JSONObject `object`, whose "data" array holds one entry per question. MonitiAnswerEvent updates
 * overwrite the entry at the event's index. submitAnswer, submitAnswertimedaole and
 * submitAnswerRecord total the points from that array and send it with setUserQues. String
 * EventBus messages jump to a question or close the screen.
 */
package com.gavin.fazhi.activity.homePage;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.kgt.RecordActivity;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.TimudetailBean;
import com.gavin.fazhi.bean.event.LookAnswerEvent;
import com.gavin.fazhi.bean.event.MonitiAnswerEvent;
import com.gavin.fazhi.fragment.homePage.MonikaoshiFragment;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.interfaceCallBack.CurrencyDialogCallBack;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模拟考试详情
 */
@BindEventBus
public class MoniDetailActivity extends BaseActivity {
    /**
     * Hosts the centre view from getCenterView (title and exam timer) and the right view from
     * getRightView (collect icon), both set in initData before any questions load.
     */
    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_last_question)
    TextView mTvLastQuestion;
    @BindView(R.id.tv_next_question)
    TextView mTvNextQuestion;
    @BindView(R.id.tv_answer_card)
    TextView mTvAnswerCard;
    @BindView(R.id.tv_look_answer)
    TextView mTvLookAnswer;
    /**
     * Bottom bar holding the navigation buttons; for "meiriyiti" without isjiexi it starts hidden
     * and is shown again by the first "updateMonitiAnswer" event.
     */
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    /**
     * One fragment per question, in the same order as timudetailBeans, so a page position, a list
     * index and an index in the "data" array all name the same question. Filled only through
     * setMonikaoshiFragmentData and never cleared.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Bundle extras read in initData. A non-empty alljiexi or cuwujiexi selects review mode, and
     * whereType names the screen the questions came from, which picks titles, button labels, the
     * exit dialog and the report screen.
     */
    private String id, recordId, typeName, title, whereType, alljiexi, cuwujiexi, zhijiekanjiexi, jiexiBean, zhentiDetailJson, searchTimuJson, shifouzuowan, isjiexi;
    /**
     * Submission payload, assigned only in the answering branch of initData. The answer-event
     * handler, the answer-card click and the three submit methods all read and change this one
     * object.
     */
    private JSONObject object;
    /**
     * Index of the page on screen. onPageSelected, the previous/next buttons and the "跳转对应的题"
     * message keep it in step with the pager, and isShouCang and lookCurrentjiexi read it.
     */
    private int currentIndex = 0;
    /**
     * Mirrors the isLike value of the current question. isShouCang sets it and the collect icon
     * toggles it.
     */
    private boolean isCollect = false;
    /**
     * Collect icon inside the right view. It is assigned in getRightView, so isShouCang can only
     * run after initData has set the right view.
     */
    private ImageView imageView;
    private List<TimudetailBean> timudetailBeans;
    /**
     * Created only for whereType "exam" once the questions load; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Wall-clock milliseconds taken at the start of initData, before any loading, and passed on as
     * "startTime" to the answer card and report screens.
     */
    private long startTime;
    /**
     * Exam length in minutes, parsed from "shqDuration"; it stays 0 when there is no
     * zhentiDetailData or its JSON cannot be read.
     */
    private long examDuration = 0;
    /**
     * Highest score possible for the whole set, rebuilt on each answer-card click or submit. A
     * question counts 1 if it is single-answer and 2 if it is indefinite or multi-letter. The
     * points actually earned are tracked separately as successCount.
     */
    private int totalScore = 0;
    /**
     * When equal to "1", initData asks whether to continue an earlier attempt.
     */
    private String isShowjxsc;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.activity_zjlx_detail_moni;
    }

    /**
     * Elapsed-time display shown only while answering an "exam"; assigned in getCenterView.
     */
    private Chronometer mChronometer;

    @Override
    public void onBackPressed() {
        // The back key goes through the same check as the title-bar back button, so an unfinished
        // answering session asks before it closes.
        backpanduan();
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    // The left title-bar button behaves exactly like the back key.
                    backpanduan();
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Track the swiped-to page and refresh the collect icon for its question.
                currentIndex = position;
                isShouCang();
                // The next button becomes the hand-in button on the last page only in answering
                // mode, and only when whereType is none of the listed practice types. For the
                // listed types the label stays "下一题", and on the last page a click just toasts.
                // Example: with 10 questions, position 9 sets "交卷" and positions 0–8 set "下一题".
                if (TextUtils.isEmpty(alljiexi) && TextUtils.isEmpty(cuwujiexi) && !"shoucanglianxi".equals(whereType) && !"collection".equals(whereType) && !"meiriyiti".equals(whereType) && !"isFalse".equals(whereType) && !"yicuotilianxi".equals(whereType) && !"fallibility".equals(whereType) && !"cuotilianxi".equals(whereType)) {
                    if (currentIndex == mFragmentList.size() - 1) {
                        mTvNextQuestion.setText("交卷");
                        mTvNextQuestion.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.jiaojuan, null), null, null);
                    } else {
                        mTvNextQuestion.setText("下一题");
                        mTvNextQuestion.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.xiayiti, null), null, null);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The label text is the state. "下一题" moves forward, and any other label ("交卷" is the only
        // other one set here) opens the hand-in confirmation.
        mTvNextQuestion.setOnClickListener(v -> {
            if ("下一题".equals(mTvNextQuestion.getText().toString())) {
                if (currentIndex < mFragmentList.size() - 1) {
                    // The pre-increment changes currentIndex before the page moves; onPageSelected
                    // then sets it again to the same value.
                    mViewPager.setCurrentItem(++currentIndex);
                } else {
                    ToastUtils.showToast(mContext, "已是最后一题");
                }
            } else {
                submitAnswer();
            }
        });

        mTvLastQuestion.setOnClickListener(v -> {
            if (currentIndex > 0) {
                // Pre-decrement keeps currentIndex equal to the page being moved to; at index 0
                // only a toast appears.
                mViewPager.setCurrentItem(--currentIndex);
            } else {
                ToastUtils.showToast(mContext, "当前已是第一题");
            }
        });

        mTvLookAnswer.setOnClickListener(view -> {
            // Posts the show-answer event only once questions have loaded, since lookCurrentjiexi
            // indexes timudetailBeans.
            if (timudetailBeans != null && timudetailBeans.size() != 0) {
                lookCurrentjiexi();
            }
        });

    }

    /**
     * In answering mode for whereType values outside the listed practice and search types (e.g.
     * "exam", "lianxi", "zhentiRecord", "lianxiRecord"), a dialog appears and its confirm callback
     * saves progress through submitAnswerRecord. In every other case the screen simply finishes.
     */
    private void backpanduan() {
        if (TextUtils.isEmpty(alljiexi) && TextUtils.isEmpty(cuwujiexi) && !"searchlianxi".equals(whereType) && !"shoucanglianxi".equals(whereType) && !"collection".equals(whereType)
                && !"meiriyiti".equals(whereType) && !"isFalse".equals(whereType) && !"yicuotilianxi".equals(whereType) && !"fallibility".equals(whereType) && !"cuotilianxi".equals(whereType)) {
            String message = "";
            if ("exam".equals(whereType)) {
                message = "确认要退出考试？退出后未完成的考试会保存在做题记录里面";
            } else if (whereType.contains("lianxi")) {
                message = "确认要退出练习？退出后未完成的练习会保存在做题记录里面";
            } else {
                message = "确认要退出练习？退出后未完成进度将会保存在做题记录里面";
            }
            YeWuBaseUtil.getInstance().showNormalDialog(mContext, "温馨提示", message, "继续做题", "退出", new CurrencyDialogCallBack() {
                @Override
                public void confirm() {
                    // submitAnswerRecord sends the partial answers and finishes the activity
                    // whether the request succeeds or fails.
                    submitAnswerRecord();
                }

                @Override
                public void close() {

                }
            });
        } else {
            finish();
        }
    }

    /**
     * Parsed form of the zhentiDetailData extra; initData reads "shqDuration" from it and the load
     * callback reads "shqName" as suqType.
     */
    private JSONObject zhentidetaiData;

    /**
     * Builds the title-bar centre view. In exam answering mode it starts the chronometer.
     * Otherwise it hides the chronometer and sets a title from whereType, or from the review kind
     * when alljiexi or cuwujiexi is set. It also hides bottom-bar buttons for the single-question
     * types, so it must run after the bundle is read.
     */
    private View getCenterView() {
        View centerView = LayoutInflater.from(mContext).inflate(R.layout.cv_zhen_ji_shi, null);
        mChronometer = centerView.findViewById(R.id.tv_time);
        TextView tv_center = centerView.findViewById(R.id.tv_center);
        if (TextUtils.isEmpty(alljiexi) && TextUtils.isEmpty(cuwujiexi) && !TextUtils.isEmpty(whereType) && whereType.equals("exam")) {
            mChronometer.setText("00：00：00");
            // The base is the moment the view is built, so the clock counts from page creation,
            // not from when the questions arrive. The initial text is replaced at the first tick.
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mChronometer.setOnChronometerTickListener(chronometer -> {
                // Elapsed milliseconds are formatted as a time of day at the epoch. UTC keeps the
                // local offset from being added, so 3,725,000 ms shows 01:02:05.
                long ts = SystemClock.elapsedRealtime() - chronometer.getBase();
                Date df = new Date(ts);
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                mChronometer.setText(sdf.format(df));
            });
            mChronometer.start();
            tv_center.setVisibility(View.VISIBLE);
            tv_center.setText("模拟考试");
        } else {
            mChronometer.setVisibility(View.GONE);
            tv_center.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(alljiexi) && TextUtils.isEmpty(cuwujiexi)) {
                mTvLookAnswer.setVisibility(View.VISIBLE);
                // Appending "" turns a null whereType into the text "null", which matches no case
                // and falls to default instead of throwing in the switch.
                switch (whereType + "") {
                    case "fallibility":
                        tv_center.setText("易错真题");
                        break;
                    case "isFalse":
                        tv_center.setText("错题真题");
                        break;
                    case "collection":
                        tv_center.setText("收藏真题");
                        break;
                    case "zhentiRecord":
                        tv_center.setText("真题记录");
                        break;
                    case "lianxi":
                        tv_center.setText("章节练习");
                        break;
                    case "meiriyiti":
                        tv_center.setText("每日一题");
                        // "meiriyiti" shows a single question, so the previous, next and
                        // answer-card buttons are hidden. Without isjiexi the whole bottom bar
                        // also hides until an answer event arrives.
                        mTvNextQuestion.setVisibility(View.GONE);
                        mTvLastQuestion.setVisibility(View.GONE);
                        mTvAnswerCard.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(isjiexi)) {
                            ll_bottom_layout.setVisibility(View.GONE);
                        }
                        break;
                    case "searchlianxi":
                        tv_center.setText("搜索结果");
                        // A search result is also a single question, so navigation and the answer
                        // card are hidden. The bottom bar stays visible for the look-answer
                        // button.
                        mTvNextQuestion.setVisibility(View.GONE);
                        mTvLastQuestion.setVisibility(View.GONE);
                        mTvAnswerCard.setVisibility(View.GONE);
                        break;
                    case "shoucanglianxi":
                        tv_center.setText("收藏练习");
                        break;
                    case "cuotilianxi":
                        tv_center.setText("错题练习");
                        break;
                    case "yicuotilianxi":
                        tv_center.setText("易错题练习");
                        break;
                    case "lianxiRecord":
                        tv_center.setText("练习记录");
                        break;
                    default:
                        break;
                }

            } else {
                // Review modes already show answers, so the look-answer button is hidden and the
                // title prefers alljiexi over cuwujiexi.
                mTvLookAnswer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(alljiexi)) {
                    tv_center.setText("全部解析");
                } else if (!TextUtils.isEmpty(cuwujiexi)) {
                    tv_center.setText("错误解析");
                }
            }
        }
        return centerView;
    }

    /**
     * Builds the collect toggle. A click flips isCollect, the icon and the current question's
     * isLike ("1" or "0") at once, then sends addCollection with the question's qid and id and
     * "add" or "del". Only a successful response posts "更新收藏或记录的数量"; the error callback leaves the
     * local state as already set.
     */
    private View getRightView() {
        View centerView = LayoutInflater.from(mContext).inflate(R.layout.title_bar_collect, null);
        imageView = centerView.findViewById(R.id.iv_collect);
        centerView.setOnClickListener(v -> {
            if (timudetailBeans == null || timudetailBeans.size() == 0) {
                return;
            }
            // The click does nothing until questions have loaded, so the currentIndex lookups
            // below have a list to read.
            String addOrDel = "";
            if (isCollect) {
                imageView.setImageResource(R.mipmap.img_collect);
                isCollect = false;
                ToastUtils.showToast(mContext, "取消收藏");
                addOrDel = "del";
                if (timudetailBeans != null && timudetailBeans.size() > 0) {
                    TimudetailBean timudetailBean = timudetailBeans.get(currentIndex);
                    timudetailBean.isLike = "0";
                    timudetailBeans.set(currentIndex, timudetailBean);
                }
            } else {
                isCollect = true;
                imageView.setImageResource(R.mipmap.img_collected);
                ToastUtils.showToast(mContext, "收藏成功");
                addOrDel = "add";
                if (timudetailBeans != null && timudetailBeans.size() > 0) {
                    TimudetailBean timudetailBean = timudetailBeans.get(currentIndex);
                    timudetailBean.isLike = "1";
                    timudetailBeans.set(currentIndex, timudetailBean);
                }
            }
            NetRequest.getInstance().addCollection(mContext, timudetailBeans.get(currentIndex).qid, timudetailBeans.get(currentIndex).id, addOrDel, new OkGoCallback() {
                @Override
                public void success(String response) throws Exception {
                    EventBus.getDefault().post("更新收藏或记录的数量");
                }

                @Override
                public void error(String result, String msg) {
                }
            });
        });
        return centerView;
    }

    /**
     * Reads the extras, may offer to resume, parses the exam data, sets the title bar and then
     * picks one of five question sources: jiexiBean JSON, a record fetch, a list fetch, jiexiBean
     * filtered to unanswered or wrong items, or answering mode. Only the answering source builds
     * `object`.
     */
    @Override
    protected void initData() {
        // Taken before any network call, so the time passed on includes loading.
        startTime = System.currentTimeMillis();
        Bundle bundle = YeWuBaseUtil.getInstance().getBundle(mContext);
        id = bundle.getString("id");
        recordId = bundle.getString("recordId");
        typeName = bundle.getString("typeName");//种类名称
        title = bundle.getString("title");//种类名称
        alljiexi = bundle.getString("alljiexi");
        cuwujiexi = bundle.getString("cuwujiexi");
        zhijiekanjiexi = bundle.getString("zhijiekanjiexi");
        jiexiBean = bundle.getString("jiexiBean");
        whereType = bundle.getString("whereType");
        zhentiDetailJson = bundle.getString("zhentiDetailData");
        searchTimuJson = bundle.getString("searchTimuJson");
        shifouzuowan = bundle.getString("shifouzuowan");
        isjiexi = bundle.getString("isjiexi");
        isShowjxsc = bundle.getString("isShowjxsc");

        if (!TextUtils.isEmpty(isShowjxsc) && "1".equals(isShowjxsc)) {
            // The rest of initData keeps loading without waiting for a choice. The confirm
            // callback opens RecordActivity with only the title and closes this screen.
            YeWuBaseUtil.getInstance().showNormalDialog(mContext, "温馨提示", "检测到您上次有做题记录，是否继续？", "否", "是", new CurrencyDialogCallBack() {
                @Override
                public void confirm() {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    YeWuBaseUtil.getInstance().startActivity(mContext, RecordActivity.class, bundle);
                    finish();
                }

                @Override
                public void close() {
                }
            });
        }

        if (zhentiDetailJson != null) {
            try {
                zhentidetaiData = new JSONObject(zhentiDetailJson);
                // Minutes, per the countdown below. A JSONException leaves examDuration at 0.
                examDuration = Long.parseLong(zhentidetaiData.getString("shqDuration"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Both views must exist before any branch below calls isShouCang, which writes into
        // imageView.
        mCommonTitleBar.setCenterView(getCenterView());
        mCommonTitleBar.setRightView(getRightView());
        // alljiexi review: without zhijiekanjiexi the questions come from jiexiBean, the Gson list
        // JSON this class itself passes on; with it they are fetched by recordId when present,
        // otherwise by the list query.
        if (!TextUtils.isEmpty(alljiexi)) {
            if (TextUtils.isEmpty(zhijiekanjiexi)) {
                timudetailBeans = GsonUtils.getListFromJSON(TimudetailBean.class, jiexiBean);
                getJieXiData();
            } else {
                if (!TextUtils.isEmpty(recordId)) {
                    NetRequest.getInstance().getMakeQuesDetail(mContext, recordId, new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {
                            // Each item's stored myAnswer and isTrue are copied into the fields
                            // the review pages show, and marks are cleared. An empty result builds
                            // no pages and shows no toast.
                            List<TimudetailBean> data = YeWuBaseUtil.getInstance().getDataJSONArray(response, TimudetailBean.class);
                            timudetailBeans = new ArrayList<>();
                            if (data.size() > 0) {
                                for (TimudetailBean itemms : data) {
                                    itemms.setIsBiaoJi("");//是否标记
                                    itemms.setSelectAnswer(itemms.myAnswer);//所选答案
                                    itemms.setSuqdIsTrue(itemms.isTrue);//是否正确
                                    timudetailBeans.add(itemms);
                                }
                                getJieXiData();
                            }
                        }

                        @Override
                        public void error(String result, String msg) {
                            ToastUtils.showToast(mContext, msg);
                        }
                    });
                } else {
                    NetRequest.getInstance().getQuesDetailList(mContext, whereType, id, recordId, typeName, new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {
                            timudetailBeans = YeWuBaseUtil.getInstance().getDataJSONArray(response, TimudetailBean.class);
                            getJieXiData();
                        }

                        @Override
                        public void error(String result, String msg) {
                            ToastUtils.showToast(mContext, msg);
                        }
                    });
                }
            }
        } else {
            if (!TextUtils.isEmpty(cuwujiexi)) {
                // Wrong-answer review keeps every item whose suqdIsTrue is not exactly "1". For
                // items with "1", "0" and "", the second and third stay. The local list shadows
                // the field, which is rebuilt from scratch.
                List<TimudetailBean> timudetailBeans = GsonUtils.getListFromJSON(TimudetailBean.class, jiexiBean);
                this.timudetailBeans = new ArrayList<>();
                for (TimudetailBean itemms : timudetailBeans) {
                    String suqdIsTrue = itemms.suqdIsTrue;
                    if (!TextUtils.isEmpty(suqdIsTrue) && "1".equals(suqdIsTrue)) {
                    } else {
                        this.timudetailBeans.add(itemms);
                    }
                }
                getJieXiData();
            } else {
                // Starts the submission payload for answering mode, tagged with the signed-in
                // user's id.
                object = new JSONObject();
                try {
                    object.put("uid", YeWuBaseUtil.getInstance().getUserInfo().id);
                    // The id extra is routed by typeName. Empty puts it in suqQID, "QuesType" in
                    // suqSid, and "Capter" or "Test" in suqZJid, with 0 for the other two. Any
                    // other typeName sets none of the three keys. Example: typeName "Test" with id
                    // "7" gives suqQID 0, suqZJid "7", suqSid 0.
                    if (TextUtils.isEmpty(typeName)) {
                        object.put("suqQID", id);
                        object.put("suqZJid", 0);
                        object.put("suqSid", 0);
                    } else {
                        if (typeName.equals("QuesType")) {
                            object.put("suqQID", 0);
                            object.put("suqZJid", 0);
                            object.put("suqSid", id);
                        } else if (typeName.equals("Capter") || typeName.equals("Test")) {
                            object.put("suqQID", 0);
                            object.put("suqZJid", id);
                            object.put("suqSid", 0);
                        }

                    }
                    object.put("suqTotal", 0);//所选答案正确个数
                    // Start time in the device's default time zone and locale, e.g. 2024/03/05
                    // 14:07:09 style.
                    object.put("suqBtime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                    // Filled with one entry per question after a list loads, or at index 0 by the
                    // first answer event in the single-question branch.
                    object.put("data", new JSONArray());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Single-question types take their one question from searchTimuJson and make no
                // request. "meiriyiti" also tells other subscribers with "每日一题变为查看解析".
                if ("searchlianxi".equals(whereType) || "meiriyiti".equals(whereType)) {
                    if ("meiriyiti".equals(whereType)) {
                        EventBus.getDefault().post("每日一题变为查看解析");
                    }
                    timudetailBeans = new ArrayList<>();
                    timudetailBeans.add(GsonUtils.fromJson(searchTimuJson, TimudetailBean.class));
                    if (timudetailBeans.size() > 0) {
                        isShouCang();
                        int allSize = timudetailBeans.size();
                        for (int i = 0; i < timudetailBeans.size(); i++) {
                            timudetailBeans.get(i).xuhao = (i + 1) + "";
                            // "meiriyiti" opened with isjiexi passes "1", the same flag
                            // getJieXiData uses for review pages; every other case passes "".
                            if ("meiriyiti".equals(whereType) && !TextUtils.isEmpty(isjiexi)) {
                                setMonikaoshiFragmentData(timudetailBeans.get(i), i, allSize + "", "1");
                            } else {
                                setMonikaoshiFragmentData(timudetailBeans.get(i), i, allSize + "", "");
                            }
                        }
                        FragmentAdapter simpleFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
                        // The offscreen limit equals the page count, so every question fragment
                        // stays alive while swiping.
                        mViewPager.setOffscreenPageLimit(mFragmentList.size());
                        mViewPager.setAdapter(simpleFragmentAdapter);
                        mViewPager.setCurrentItem(currentIndex);
                    }
                } else {
                    NetRequest.getInstance().getQuesDetailList(mContext, whereType, id, recordId, typeName, new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {
                            timudetailBeans = YeWuBaseUtil.getInstance().getDataJSONArray(response, TimudetailBean.class);
                            if (timudetailBeans.size() > 0) {
                                isShouCang();
                                // The same label rule as onPageSelected, with "searchlianxi" also
                                // excluded, applied once here because onPageSelected does not run
                                // for the first page. A one-question set therefore starts on "交卷".
                                if (TextUtils.isEmpty(alljiexi) && TextUtils.isEmpty(cuwujiexi) && !"shoucanglianxi".equals(whereType) && !"collection".equals(whereType) && !"meiriyiti".equals(whereType) && !"searchlianxi".equals(whereType) && !"isFalse".equals(whereType) && !"yicuotilianxi".equals(whereType) && !"fallibility".equals(whereType) && !"cuotilianxi".equals(whereType)) {
                                    if (currentIndex == timudetailBeans.size() - 1) {
                                        mTvNextQuestion.setText("交卷");
                                        mTvNextQuestion.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.jiaojuan, null), null, null);
                                    } else {
                                        mTvNextQuestion.setText("下一题");
                                        mTvNextQuestion.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.xiayiti, null), null, null);
                                    }
                                }
                                int allSize = timudetailBeans.size();

                                // suqType is the exam name "shqName" when zhentiDetailData was
                                // given, otherwise the title extra.
                                object.put("suqAllCout", allSize);//总题数
                                if (zhentiDetailJson != null) {//真题
                                    object.put("suqType", zhentidetaiData.getString("shqName"));
                                } else {//练习
                                    object.put("suqType", title);
                                }
                                JSONArray jsonArray = object.getJSONArray("data");
                                // Builds one data entry per question. suqdType is "2" when
                                // isIndefinite is "1" or shqdAnswer has more or fewer than one
                                // character, and "1" when shqdAnswer is one character or empty.
                                // Example: shqdAnswer "AC" gives "2", shqdAnswer "B" gives "1".
                                for (int i = 0; i < timudetailBeans.size(); i++) {
                                    JSONObject registrationJson = new JSONObject();
                                    timudetailBeans.get(i).xuhao = (i + 1) + "";
                                    String isIndefinite = timudetailBeans.get(i).isIndefinite;//是否为不定项选择题 ：0不是；1是 ；
                                    String shqdAnswer = timudetailBeans.get(i).shqdAnswer;//所选答案（不定项、真题以及试卷用）
                                    boolean isSingle = true;
                                    if (!TextUtils.isEmpty(shqdAnswer)) {
                                        if (shqdAnswer.length() != 1) {
                                            isSingle = false;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(isIndefinite) && "1".equals(isIndefinite)) {
                                        registrationJson.put("suqdType", "2");
                                    } else {
                                        if (isSingle) {
                                            registrationJson.put("suqdType", "1");
                                        } else {
                                            registrationJson.put("suqdType", "2");
                                        }
                                    }
                                    registrationJson.put("suqdAswer", "");//答案
                                    registrationJson.put("suqdIsTrue", "0");//是否正确 1正确；0错误 模拟考试只存答案，不进行判断；
                                    registrationJson.put("suqdScore", "0");//1-模拟考试得几分
                                    // Reopening a record that is not finished (recordId set,
                                    // shifouzuowan empty) prefills the saved answer and
                                    // correctness, scoring 2, 1 or 0 by the same type rule.
                                    // Example: type 2 with isTrue "1" scores "2".
                                    if (!TextUtils.isEmpty(recordId) && TextUtils.isEmpty(shifouzuowan)) {
                                        timudetailBeans.get(i).setSelectAnswer(timudetailBeans.get(i).myAnswer);
                                        registrationJson.put("suqdAswer", timudetailBeans.get(i).myAnswer);//答案
                                        String isTrue = timudetailBeans.get(i).isTrue;
                                        timudetailBeans.get(i).setSuqdIsTrue(isTrue);
                                        registrationJson.put("suqdIsTrue", isTrue);//是否正确 1正确；0错误 模拟考试只存答案，不进行判断；
                                        if (!TextUtils.isEmpty(isIndefinite) && "1".equals(isIndefinite)) {
                                            if ("1".equals(isTrue)) {
                                                registrationJson.put("suqdScore", "2");//1-模拟考试得几分
                                            } else {
                                                registrationJson.put("suqdScore", "0");//1-模拟考试得几分
                                            }
                                        } else {
                                            if (isSingle) {
                                                if ("1".equals(isTrue)) {
                                                    registrationJson.put("suqdScore", "1");//1-模拟考试得几分
                                                } else {
                                                    registrationJson.put("suqdScore", "0");//1-模拟考试得几分
                                                }
                                            } else {
                                                if ("1".equals(isTrue)) {
                                                    registrationJson.put("suqdScore", "2");//1-模拟考试得几分
                                                } else {
                                                    registrationJson.put("suqdScore", "0");//1-模拟考试得几分
                                                }
                                            }
                                        }
                                    }
                                    registrationJson.put("suqdQDetail", timudetailBeans.get(i).id);//题目ID
                                    // Put at index i so entries line up with timudetailBeans and
                                    // with the index carried by later answer events.
                                    jsonArray.put(i, registrationJson);
                                    // Fragments receive "" here, so every page opens for
                                    // answering.
                                    setMonikaoshiFragmentData(timudetailBeans.get(i), i, allSize + "", "");
                                }
                                FragmentAdapter simpleFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
                                mViewPager.setOffscreenPageLimit(mFragmentList.size());
                                mViewPager.setAdapter(simpleFragmentAdapter);
                                mViewPager.setCurrentItem(currentIndex);
                                // A real exam is handed in by itself once its shqDuration (minutes) has run out.
                                if ("exam".equals(whereType)) {
                                    // Minutes become milliseconds: 90 gives 5,400,000 ms. Ticks
                                    // are ignored, and on expiry the answers are handed in with no
                                    // confirmation.
                                    countDownTimer = new CountDownTimer(examDuration * 60 * 1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        @Override
                                        public void onFinish() {
                                            submitAnswertimedaole();
                                        }
                                    };
                                    countDownTimer.start();
                                }
                                // The answer card recomputes suqAllCout, successCount and
                                // totalScore from the data array. It writes "*" into empty
                                // answers, and those stay in `object` until submitAnswerRecord
                                // turns them back into "". The full payload goes to the card only
                                // in the types where hand-in from the bar is offered.
                                mTvAnswerCard.setOnClickListener(view -> {
                                    try {
                                        JSONArray dataArray = object.getJSONArray("data");
                                        object.put("suqAllCout", dataArray.length());//总题数
                                        totalScore = 0;
                                        int successCount = 0;
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            // Points earned count only entries whose suqdIsTrue is
                                            // "1", while totalScore counts every question.
                                            // Example: single correct, multi wrong, indefinite
                                            // correct gives successCount 1+2=3 and totalScore
                                            // 1+2+2=5.
                                            if (dataArray.getJSONObject(i).getString("suqdIsTrue").equals("1")) {
                                                String isIndefinite = timudetailBeans.get(i).isIndefinite;//是否为不定项选择题 ：0不是；1是 ；
                                                String shqdAnswer = timudetailBeans.get(i).shqdAnswer;//所选答案（不定项、真题以及试卷用）
                                                boolean isSingle = true;
                                                if (!TextUtils.isEmpty(shqdAnswer)) {
                                                    if (shqdAnswer.length() != 1) {
                                                        isSingle = false;
                                                    }
                                                }
                                                if (!TextUtils.isEmpty(isIndefinite) && "1".equals(isIndefinite)) {
                                                    successCount = successCount + 2;
                                                } else {
                                                    if (isSingle) {
                                                        successCount = successCount + 1;
                                                    } else {
                                                        successCount = successCount + 2;
                                                    }
                                                }
                                            }
                                            if (dataArray.getJSONObject(i).getString("suqdAswer").equals("")) {
                                                dataArray.getJSONObject(i).put("suqdAswer", "*");
                                            }
                                            String isIndefinite = timudetailBeans.get(i).isIndefinite;//是否为不定项选择题 ：0不是；1是 ；
                                            String shqdAnswer = timudetailBeans.get(i).shqdAnswer;//所选答案（不定项、真题以及试卷用）
                                            boolean isSingle = true;
                                            if (!TextUtils.isEmpty(shqdAnswer)) {
                                                if (shqdAnswer.length() != 1) {
                                                    isSingle = false;
                                                }
                                            }
                                            if (!TextUtils.isEmpty(isIndefinite) && "1".equals(isIndefinite)) {
                                                totalScore = totalScore + 2;//1-模拟考试得几分
                                            } else {
                                                if (isSingle) {
                                                    totalScore = totalScore + 1;//1-模拟考试得几分
                                                } else {
                                                    totalScore = totalScore + 2;//1-模拟考试得几分
                                                }
                                            }
                                        }
                                        object.put("suqTotal", successCount);//所选答案正确个数
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", id);
                                    bundle.putString("title", title);
                                    bundle.putString("recordId", recordId);
                                    bundle.putString("typeName", typeName);
                                    if (TextUtils.isEmpty(alljiexi) && TextUtils.isEmpty(cuwujiexi) && !"shoucanglianxi".equals(whereType) && !"collection".equals(whereType) && !"meiriyiti".equals(whereType) && !"isFalse".equals(whereType) && !"yicuotilianxi".equals(whereType) && !"fallibility".equals(whereType) && !"cuotilianxi".equals(whereType)) {
                                        bundle.putString("data", object.toString());
                                    } else {
                                        bundle.putString("data", null);
                                    }
                                    bundle.putString("whereType", whereType);
                                    // The beans carry the selected answers and marks set by answer
                                    // events, so the card can show each question's state.
                                    bundle.putString("jiexiBean", new Gson().toJson(timudetailBeans));
                                    bundle.putLong("startTime", startTime);
                                    bundle.putString("zhentiDetailData", zhentiDetailJson);
                                    bundle.putString("totalScore", totalScore + "");
                                    bundle.putString("timuSize", timudetailBeans.size() + "");
                                    YeWuBaseUtil.getInstance().startActivity(mContext, AnswerCardActivity.class, bundle);
                                });
                            } else {
                                ToastUtils.showToast(mContext, "暂无题目");
                            }
                        }

                        @Override
                        public void error(String result, String msg) {
                            ToastUtils.showToast(mContext, msg);
                        }
                    });


                }
            }
        }
    }

    /**
     * Appends one page. position must equal the question's list index so the events its fragment
     * raises match timudetailBeans and the data array.
     */
    private void setMonikaoshiFragmentData(TimudetailBean timudetailBean, int position, String allSize, String isJIexi) {
        mFragmentList.add(MonikaoshiFragment.newInstance(timudetailBean, position, allSize, isJIexi));
    }

    /**
     * 获得解析页面数据
     */
    private void getJieXiData() {
        // Does nothing for a null or empty list. Otherwise it numbers questions from 1 into xuhao
        // and builds review pages with flag "1". The answer card here gets only jiexiBean, with no
        // payload.
        if (timudetailBeans != null && timudetailBeans.size() > 0) {
            isShouCang();
            int allSize = timudetailBeans.size();
            for (int i = 0; i < timudetailBeans.size(); i++) {
                timudetailBeans.get(i).xuhao = (i + 1) + "";
                setMonikaoshiFragmentData(timudetailBeans.get(i), i, allSize + "", "1");
            }
            FragmentAdapter simpleFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
            mViewPager.setOffscreenPageLimit(mFragmentList.size());
            mViewPager.setAdapter(simpleFragmentAdapter);
            mViewPager.setCurrentItem(currentIndex);
            mTvAnswerCard.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("jiexiBean", new Gson().toJson(timudetailBeans));
                YeWuBaseUtil.getInstance().startActivity(mContext, AnswerCardActivity.class, bundle);
            });

        }
    }

    /**
     * Precondition: timudetailBeans holds currentIndex and getRightView has run. Any non-empty
     * isLike other than "0" counts as collected, so "1" and "2" both show the filled icon.
     */
    private void isShouCang() {
        String isLike = timudetailBeans.get(currentIndex).isLike;
        if (!TextUtils.isEmpty(isLike) && !"0".equals(isLike)) {
            isCollect = true;
            imageView.setImageResource(R.mipmap.img_collected);
        } else {
            isCollect = false;
            imageView.setImageResource(R.mipmap.img_collect);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String event) {
        // Expects text such as "跳转对应的题#5". The part after the first "#" is a 1-based number, so 5
        // selects index 4, and the jump is made without scrolling animation. Every String event
        // also reaches onMessageEvent(String).
        if (event.contains("跳转对应的题")) {
            currentIndex = Integer.parseInt(event.split("#")[1]) - 1;
            mViewPager.setCurrentItem(currentIndex, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MonitiAnswerEvent monitiAnswerEvent) {
        // Replaces the whole data entry at the event's index with its question id, answer and
        // correctness. The score and type follow the same weights as initData, and the bean's
        // mark, selected answer and correctness are updated to match.
        if ("updateMonitiAnswer".equals(monitiAnswerEvent.eventType)) {
            if ("meiriyiti".equals(whereType)) {
                ll_bottom_layout.setVisibility(View.VISIBLE);
            }
            try {
                JSONArray jsonArray = object.getJSONArray("data");
                JSONObject registrationJson = new JSONObject();
                registrationJson.put("suqdQDetail", monitiAnswerEvent.suqdQDetail);
                registrationJson.put("suqdAswer", monitiAnswerEvent.suqdAswer);
                registrationJson.put("suqdIsTrue", monitiAnswerEvent.suqdIsTrue);
                //本地加载结果

                String isIndefinite = timudetailBeans.get(monitiAnswerEvent.index).isIndefinite;//是否为不定项选择题 ：0不是；1是 ；
                String shqdAnswer = timudetailBeans.get(monitiAnswerEvent.index).shqdAnswer;//所选答案（不定项、真题以及试卷用）
                boolean isSingle = true;
                if (!TextUtils.isEmpty(shqdAnswer)) {
                    if (shqdAnswer.length() != 1) {
                        isSingle = false;
                    }
                }
                if (!TextUtils.isEmpty(isIndefinite) && "1".equals(isIndefinite)) {//选择题
                    if ("1".equals(monitiAnswerEvent.suqdIsTrue)) {
                        registrationJson.put("suqdScore", "2");//1-模拟考试得几分
                    } else {
                        registrationJson.put("suqdScore", "0");//1-模拟考试得几分
                    }
                    registrationJson.put("suqdType", "2");
                } else {
                    if (isSingle) {//判断题单项
                        if ("1".equals(monitiAnswerEvent.suqdIsTrue)) {
                            registrationJson.put("suqdScore", "1");//1-模拟考试得几分
                        } else {
                            registrationJson.put("suqdScore", "0");//1-模拟考试得几分
                        }
                        registrationJson.put("suqdType", "1");
                    } else {
                        if ("1".equals(monitiAnswerEvent.suqdIsTrue)) {
                            registrationJson.put("suqdScore", "2");//1-模拟考试得几分
                        } else {
                            registrationJson.put("suqdScore", "0");//1-模拟考试得几分
                        }
                        registrationJson.put("suqdType", "2");
                    }
                }
                // org.json pads with nulls up to the index if the array is shorter, so the first
                // answer in the single-question branch lands at 0 of the empty array.
                jsonArray.put(monitiAnswerEvent.index, registrationJson);
                YeWuBaseUtil.getInstance().Loge(object.toString() + "-------");
                TimudetailBean itemBean = timudetailBeans.get(monitiAnswerEvent.index);
                itemBean.setIsBiaoJi(monitiAnswerEvent.isBiaoJi);
                itemBean.setSelectAnswer(monitiAnswerEvent.suqdAswer);
                itemBean.setSuqdIsTrue(monitiAnswerEvent.suqdIsTrue);
                timudetailBeans.set(monitiAnswerEvent.index, itemBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("biaojiMonitiAnswer".equals(monitiAnswerEvent.eventType)) {
            // A mark change touches only the bean; the submission entry is untouched.
            TimudetailBean itemBean = timudetailBeans.get(monitiAnswerEvent.index);
            itemBean.setIsBiaoJi(monitiAnswerEvent.isBiaoJi);
            timudetailBeans.set(monitiAnswerEvent.index, itemBean);
            YeWuBaseUtil.getInstance().Loge(monitiAnswerEvent.isBiaoJi);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Only "关闭模拟考试页面" has an effect; other strings are ignored here.
        switch (event) {
            case "关闭模拟考试页面":
                finish();
                break;
        }
    }

    /**
     * Called by the exam countdown. It totals like submitAnswer's confirm step and sends the
     * payload with no dialog or double-click check. On success it opens LXReportActivity for the
     * listed practice types, or MoNiExamReportActivity for "exam". Any other whereType only gets
     * the toast and the refresh event.
     */
    private void submitAnswertimedaole() {
        try {
            JSONArray jsonArray = object.getJSONArray("data");
            object.put("suqAllCout", jsonArray.length());//总题数
            totalScore = 0;
            int successCount = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getString("suqdIsTrue").equals("1")) {
                    String isIndefinite = timudetailBeans.get(i).isIndefinite;//是否为不定项选择题 ：0不是；1是 ；
                    String shqdAnswer = timudetailBeans.get(i).shqdAnswer;//所选答案（不定项、真题以及试卷用）
                    boolean isSingle = true;
                    if (!TextUtils.isEmpty(shqdAnswer)) {
                        if (shqdAnswer.length() != 1) {
                            isSingle = false;
                        }
                    }
                    if (!TextUtils.isEmpty(isIndefinite) && "1".equals(isIndefinite)) {
                        successCount = successCount + 2;
                    } else {
                        if (isSingle) {
                            successCount = successCount + 1;
                        } else {
                            successCount = successCount + 2;
                        }
                    }
                }
                if (jsonArray.getJSONObject(i).getString("suqdAswer").equals("")) {
                    jsonArray.getJSONObject(i).put("suqdAswer", "*");
                }
                String isIndefinite = timudetailBeans.get(i).isIndefinite;//是否为不定项选择题 ：0不是；1是 ；
                String shqdAnswer = timudetailBeans.get(i).shqdAnswer;//所选答案（不定项、真题以及试卷用）
                boolean isSingle = true;
                if (!TextUtils.isEmpty(shqdAnswer)) {
                    if (shqdAnswer.length() != 1) {
                        isSingle = false;
                    }
                }
                if (!TextUtils.isEmpty(isIndefinite) && "1".equals(isIndefinite)) {
                    totalScore = totalScore + 2;//1-模拟考试得几分
                } else {
                    if (isSingle) {
                        totalScore = totalScore + 1;//1-模拟考试得几分
                    } else {
                        totalScore = totalScore + 2;//1-模拟考试得几分
                    }
                }
            }
            object.put("suqTotal", successCount);//所选答案正确个数
        } catch (JSONException e) {
            e.printStackTrace();
        }

        YeWuBaseUtil.getInstance().Loge(object.toString());
        NetRequest.getInstance().setUserQues(mContext, object.toString(), new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("recordId", recordId);
                bundle.putString("zhentiDetailData", zhentiDetailJson);
                bundle.putString("title", title);
                bundle.putString("jiexiBean", new Gson().toJson(timudetailBeans));
                bundle.putString("whereType", whereType);
                bundle.putString("timuSize", timudetailBeans.size() + "");
                bundle.putLong("startTime", startTime);
                bundle.putString("totalScore", totalScore + "");
                // The response's "data" object goes to the report as resultBean. A JSONException
                // here leaves success before any screen opens.
                JSONObject jsonObject = new JSONObject(response);
                bundle.putString("resultBean", jsonObject.getJSONObject("data").toString());//结果

                switch (whereType) {
                    case "meiriyiti":
                    case "zhentiRecord":
                    case "lianxi":
                    case "shoucanglianxi":
                    case "cuotilianxi":
                    case "yicuotilianxi":
                    case "collection":
                    case "isFalse":
                    case "fallibility":
                    case "lianxiRecord":
                        YeWuBaseUtil.getInstance().startActivity(mContext, LXReportActivity.class, bundle);
                        finish();
                        break;
                    case "exam":
                        finish();
                        YeWuBaseUtil.getInstance().startActivity(mContext, MoNiExamReportActivity.class, bundle);
                        break;

                }
                ToastUtils.showToast(mContext, "提交成功");
                EventBus.getDefault().post("更新收藏或记录的数量");
            }

            @Override
            public void error(String result, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    private void submitAnswer() {
        // A second tap within the utility's double-click window is dropped, so only one
        // confirmation dialog opens.
        if (YeWuBaseUtil.getInstance().isFastDoubleClick(mContext)) {
            return;
        }

        YeWuBaseUtil.getInstance().showNormalDialog(mContext, "温馨提示", "是否确认交卷？", "取消", "确认", new CurrencyDialogCallBack() {
            @Override
            public void confirm() {
                try {
                    // Confirm: the same totalling and "*" filling as the answer card, then the
                    // payload is sent and the report screen chosen by whereType opens on success.
                    JSONArray jsonArray = object.getJSONArray("data");
                    object.put("suqAllCout", jsonArray.length());//总题数
                    totalScore = 0;
                    int successCount = 0;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.getJSONObject(i).getString("suqdIsTrue").equals("1")) {
                            String isIndefinite = timudetailBeans.get(i).isIndefinite;//是否为不定项选择题 ：0不是；1是 ；
                            String shqdAnswer = timudetailBeans.get(i).shqdAnswer;//所选答案（不定项、真题以及试卷用）
                            boolean isSingle = true;
                            if (!TextUtils.isEmpty(shqdAnswer)) {
                                if (shqdAnswer.length() != 1) {
                                    isSingle = false;
                                }
                            }
                            if (!TextUtils.isEmpty(isIndefinite) && "1".equals(isIndefinite)) {
                                successCount = successCount + 2;
                            } else {
                                if (isSingle) {
                                    successCount = successCount + 1;
                                } else {
                                    successCount = successCount + 2;
                                }
                            }
                        }
                        if (jsonArray.getJSONObject(i).getString("suqdAswer").equals("")) {
                            jsonArray.getJSONObject(i).put("suqdAswer", "*");
                        }
                        String isIndefinite = timudetailBeans.get(i).isIndefinite;//是否为不定项选择题 ：0不是；1是 ；
                        String shqdAnswer = timudetailBeans.get(i).shqdAnswer;//所选答案（不定项、真题以及试卷用）
                        boolean isSingle = true;
                        if (!TextUtils.isEmpty(shqdAnswer)) {
                            if (shqdAnswer.length() != 1) {
                                isSingle = false;
                            }
                        }
                        if (!TextUtils.isEmpty(isIndefinite) && "1".equals(isIndefinite)) {
                            totalScore = totalScore + 2;//1-模拟考试得几分
                        } else {
                            if (isSingle) {
                                totalScore = totalScore + 1;//1-模拟考试得几分
                            } else {
                                totalScore = totalScore + 2;//1-模拟考试得几分
                            }
                        }
                    }
                    object.put("suqTotal", successCount);//所选答案正确个数
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                YeWuBaseUtil.getInstance().Loge(object.toString());
                NetRequest.getInstance().setUserQues(mContext, object.toString(), new OkGoCallback() {
                    @Override
                    public void success(String response) throws Exception {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putString("recordId", recordId);
                        bundle.putString("zhentiDetailData", zhentiDetailJson);
                        bundle.putString("title", title);
                        bundle.putString("jiexiBean", new Gson().toJson(timudetailBeans));
                        bundle.putString("whereType", whereType);
                        bundle.putString("timuSize", timudetailBeans.size() + "");
                        bundle.putLong("startTime", startTime);
                        bundle.putString("totalScore", totalScore + "");
                        JSONObject jsonObject = new JSONObject(response);
                        bundle.putString("resultBean", jsonObject.getJSONObject("data").toString());//结果

                        // Practice types open the report and then finish. "exam" finishes first
                        // and then opens its report; both orders pass the same bundle.
                        switch (whereType) {
                            case "meiriyiti":
                            case "zhentiRecord":
                            case "lianxi":
                            case "shoucanglianxi":
                            case "cuotilianxi":
                            case "yicuotilianxi":
                            case "collection":
                            case "isFalse":
                            case "fallibility":
                            case "lianxiRecord":
                                YeWuBaseUtil.getInstance().startActivity(mContext, LXReportActivity.class, bundle);
                                finish();
                                break;
                            case "exam":
                                finish();
                                YeWuBaseUtil.getInstance().startActivity(mContext, MoNiExamReportActivity.class, bundle);
                                break;

                        }
                        ToastUtils.showToast(mContext, "提交成功");
                        EventBus.getDefault().post("更新收藏或记录的数量");
                    }

                    @Override
                    public void error(String result, String msg) {
                        ToastUtils.showToast(mContext, msg);
                    }
                });

            }

            @Override
            public void close() {

            }
        });
    }

    private void lookCurrentjiexi() {
        // The event carries the current index and bean so receivers can tell which question to
        // reveal.
        EventBus.getDefault().post(new LookAnswerEvent("显示答案", currentIndex, timudetailBeans.get(currentIndex)));
    }

    /**
     * Saves progress on exit. It recounts suqAllCout and suqTotal but leaves totalScore alone, and
     * turns any "*" placeholder back into "" so unanswered questions are stored empty.
     */
    private void submitAnswerRecord() {
        try {
            JSONArray jsonArray = object.getJSONArray("data");
            object.put("suqAllCout", jsonArray.length());//总题数
            int successCount = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).getString("suqdIsTrue").equals("1")) {
                    String isIndefinite = timudetailBeans.get(i).isIndefinite;//是否为不定项选择题 ：0不是；1是 ；
                    String shqdAnswer = timudetailBeans.get(i).shqdAnswer;//所选答案（不定项、真题以及试卷用）
                    boolean isSingle = true;
                    if (!TextUtils.isEmpty(shqdAnswer)) {
                        if (shqdAnswer.length() != 1) {
                            isSingle = false;
                        }
                    }
                    if (!TextUtils.isEmpty(isIndefinite) && "1".equals(isIndefinite)) {
                        successCount = successCount + 2;
                    } else {
                        if (isSingle) {
                            successCount = successCount + 1;
                        } else {
                            successCount = successCount + 2;
                        }
                    }
                }
                if (jsonArray.getJSONObject(i).getString("suqdAswer").equals("*")) {
                    jsonArray.getJSONObject(i).put("suqdAswer", "");
                }
            }
            object.put("suqTotal", successCount);//所选答案正确个数
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posted before the request, so other screens get "关闭真题和试卷详情" whatever the result. This
        // screen finishes on success and on error.
        EventBus.getDefault().post("关闭真题和试卷详情");
        NetRequest.getInstance().setUserQues(mContext, object.toString(), new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                EventBus.getDefault().post("更新收藏或记录的数量");
                finish();
            }

            @Override
            public void error(String result, String msg) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling prevents onFinish from handing in the exam after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Serves the activity's own fragment instances by position. It keeps a reference to
     * mFragmentList, so getCount follows that list. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes
     * only the visible page.
     */
    public static class FragmentAdapter extends FragmentPagerAdapter {
        List<BaseFragment> fragmentList;

        public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Without the super call, no view or fragment state is written into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
