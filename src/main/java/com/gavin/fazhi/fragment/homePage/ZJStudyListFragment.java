/*
 * Shows one exam paper's practice material as a three-level collapsible list: sections, the
 * chapters inside each section, and the question sets inside each chapter. initData asks the
 * server for the paper named by the "title" argument, parses the "data" array into YicuoLXBean
 * objects and hands them to the outer adapter. Each outer row builds a new chapter adapter, and
 * each chapter row builds a new question-set adapter, so the nested lists are recreated on every
 * bind. Expansion is kept in each bean's isShouQi field; a click toggles it and the outer row is
 * rebound through notifyItemChanged, which rebuilds everything below it. Reloads come from
 * pull-to-refresh and from one matching event-bus message.
 */
package com.gavin.fazhi.fragment.homePage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.homePage.MoniDetailActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.YicuoLXBean;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@BindEventBus
public class ZJStudyListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Last list parsed from the server; null until the first successful load. The click handlers
     * write back into it by outer position.
     */
    private List<YicuoLXBean> list;
    /**
     * Outer adapter with one row per section. A collapsed section gets a null chapter list and the
     * right-pointing arrow; an expanded one gets its capter list and the downward arrow.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<YicuoLXBean, BaseViewHolder>(R.layout.item_zhang_ji_mu_lu_list) {
        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helperMain, YicuoLXBean itemMain) {
            RecyclerView recyclerView = helperMain.getView(R.id.zhang_jie_list);
            // Chapter adapter for this one section row; its rows reach the enclosing section
            // through itemMain.
            BaseQuickAdapter capterAdapter = new BaseQuickAdapter<YicuoLXBean.CapterBean, BaseViewHolder>(R.layout.item_zhang_jie) {
                @SuppressLint("SetTextI18n")
                @Override
                protected void convert(BaseViewHolder helper, YicuoLXBean.CapterBean item) {
                    RecyclerView recyclerView = helper.getView(R.id.lx_list);
                    // Question-set adapter for one chapter; it only gets data when the chapter is
                    // expanded.
                    BaseQuickAdapter quesAdapter = new BaseQuickAdapter<YicuoLXBean.CapterBean.QuesListBean, BaseViewHolder>(R.layout.item_lx) {

                        @SuppressLint("SetTextI18n")
                        @Override
                        protected void convert(BaseViewHolder holder, YicuoLXBean.CapterBean.QuesListBean bean) {
                            View view_1 = holder.getView(R.id.view_1);
                            View view_2 = holder.getView(R.id.view_2);
                            TextView tv_name = holder.getView(R.id.tv_name);
                            TextView tv_num = holder.getView(R.id.tv_num);
                            ProgressBar progress = holder.getView(R.id.progress);
                            // uCounts and allCounts arrive as strings and are parsed here, so a
                            // non-numeric value throws NumberFormatException; with uCounts "3" and
                            // allCounts "10" the bar shows 3 of 10 and the text reads "3/10".
                            progress.setMax(Integer.parseInt(bean.allCounts));
                            progress.setProgress(Integer.parseInt(bean.uCounts));
                            tv_num.setText(bean.uCounts + "/" + bean.allCounts);
                            TextView tv_state = holder.getView(R.id.tv_state);
                            // Three states by progress: nothing done, everything done (uCounts
                            // equal to allCounts), or partway; the first and the partway state use
                            // the red style, the finished state the grey one.
                            if (bean.uCounts.equals("0")) {
                                tv_state.setText("开始做题");
                                tv_state.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4F5", 12));
                                tv_state.setTextColor(Color.parseColor("#E60012"));
                            } else {
                                if (bean.uCounts.equals(bean.allCounts)) {
                                    tv_state.setText("重新做题");
                                    tv_state.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#ECECEC", 12));
                                    tv_state.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    tv_state.setText("继续上次");
                                    tv_state.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4F5", 12));
                                    tv_state.setTextColor(Color.parseColor("#E60012"));
                                }
                            }
                            // The first row hides view_1 and the last row hides view_2; the last
                            // index is taken from item.quesList because that list is this
                            // adapter's data.
                            if (holder.getBindingAdapterPosition() == 0) {
                                view_1.setVisibility(View.INVISIBLE);
                            } else {
                                view_1.setVisibility(View.VISIBLE);
                            }
                            if (holder.getBindingAdapterPosition() == item.quesList.size() - 1) {
                                view_2.setVisibility(View.INVISIBLE);
                            } else {
                                view_2.setVisibility(View.VISIBLE);
                            }
                            tv_name.setText(bean.cName);
                            tv_state.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", bean.cid);
                                    bundle.putString("typeName", "Test");
                                    // The title is the path section>chapter>set, built from the
                                    // three beans this row is nested in.
                                    bundle.putString("title", itemMain.sqtName + ">" + item.cName + ">" + bean.cName);
                                    bundle.putString("whereType", "lianxi");
                                    // isShowjxsc is added only for a partly done set, e.g. 3 of
                                    // 10; it is left out at 0 done, at 0 total, and when every
                                    // question is done.
                                    if (!bean.uCounts.equals("0") && !bean.allCounts.equals("0") && !bean.uCounts.equals(bean.allCounts)) {
                                        bundle.putString("isShowjxsc", "1");
                                    }
                                    YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);
                                }
                            });
                        }
                    };
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(quesAdapter);
                    TextView tv_name = helper.getView(R.id.tv_name);
                    TextView tv_count = helper.getView(R.id.tv_count);
                    tv_name.setText(item.cName);
                    // The chapter figure sums all its sets: sets at 2/5 and 0/4 give "2/9"; a
                    // chapter with no sets shows "0/0".
                    if (item.quesList.size() > 0) {
                        int num = 0;
                        int sumCount = 0;
                        for (int i = 0; i < item.quesList.size(); i++) {
                            num += Integer.parseInt(item.quesList.get(i).uCounts);
                            sumCount += Integer.parseInt(item.quesList.get(i).allCounts);
                        }
                        tv_count.setText(num + "/" + sumCount);
                    } else {
                        tv_count.setText("0/0");
                    }
                    // a non-empty isShouQi marks the chapter as expanded
                    if (!TextUtils.isEmpty(item.isShouQi)) {
                        quesAdapter.setNewData(item.quesList);
                        tv_name.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_delete, null), null, null, null);
                    } else {
                        quesAdapter.setNewData(null);
                        tv_name.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_jian_add, null), null, null, null);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The toggle changes the chapter bean in place inside itemMain.capter,
                            // so rebinding the outer row is enough to redraw it.
                            if (!TextUtils.isEmpty(item.isShouQi)) {
                                item.isShouQi = "";
                            } else {
                                item.isShouQi = "1";
                            }
                            // The outer holder's position is used because the change is shown by
                            // rebinding the whole section row; the set call stores the same
                            // itemMain object back.
                            ZJStudyListFragment.this.list.set(helperMain.getBindingAdapterPosition(), itemMain);
                            ZJStudyListFragment.this.baseQuickAdapter.notifyItemChanged(helperMain.getBindingAdapterPosition());
                        }
                    });
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(capterAdapter);
            TextView textView = helperMain.getView(R.id.tv_title);
            textView.setText(itemMain.sqtName);
            if (TextUtils.isEmpty(itemMain.isShouQi)) {
                capterAdapter.setNewData(null);
                textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_jian_tou_right, null), null, null, null);
            } else {
                capterAdapter.setNewData(itemMain.capter);
                textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_jian_tou_bottom, null), null, null, null);
            }
            helperMain.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle rule as for chapters: empty means collapsed, "1" means expanded.
                    if (TextUtils.isEmpty(itemMain.isShouQi)) {
                        itemMain.isShouQi = "1";
                    } else {
                        itemMain.isShouQi = "";
                    }
                    ZJStudyListFragment.this.list.set(helperMain.getBindingAdapterPosition(), itemMain);
                    ZJStudyListFragment.this.baseQuickAdapter.notifyItemChanged(helperMain.getBindingAdapterPosition());
                }
            });
        }
    };

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.single_rc_view_swipe;
    }

    private static final String KEY_MESSAGE = "title";

    /**
     * Stores the paper key under "title"; initData reads it back and requireNonNull throws if the
     * fragment has no arguments, so it has to be created here or given the same argument.
     */
    public static ZJStudyListFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, title);
        ZJStudyListFragment fragment = new ZJStudyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh simply reruns initData.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, () -> {
            onRefreshData();
        });
        mRcView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        baseQuickAdapter.setOnLoadMoreListener(this, mRcView);
        // Shown while the adapter's data is empty, including before the first response arrives.
        baseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().NoDataView(mContext));
        mRcView.setAdapter(baseQuickAdapter);
    }

    private void onRefreshData() {
        initData();
    }

    /**
     * Runs on the main thread and reloads only for this exact message; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String mess) {
        if ("更新收藏或记录的数量".equals(mess)) {
            initData();
        }
    }

    @Override
    protected void initData() {
        Bundle bundle2 = getArguments();
        NetRequest.getInstance().getQuesListlx(mContext, Objects.requireNonNull(bundle2).getString("title"), new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // The response's data array replaces both list and the adapter's contents, so
                // expanded state held in the old beans is lost on every reload.
                list = GsonUtils.getListFromJSON(YicuoLXBean.class, jsonObject.getJSONArray("data").toString());
                baseQuickAdapter.setNewData(list);
            }

            // Errors are ignored, leaving whatever list was shown before.
            @Override
            public void error(String error_code, String message) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // No paging: the whole paper arrives in one response, so every load-more request is ended
        // straight away.
        baseQuickAdapter.loadMoreEnd();
    }
}
