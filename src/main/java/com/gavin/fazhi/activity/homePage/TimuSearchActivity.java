/*
 * Searches questions by keyword and lists the results. The title bar's center view holds an input
 * box and a search button. The button stores the typed text in keyword and calls initData, which
 * requests getQuesSearch and replaces the adapter's rows with the parsed TimudetailBean list. Each
 * row prefixes the content with a question-type label and highlights the labels and the keyword.
 * Tapping a row opens MoniDetailActivity with that question. Load-more ends at once, so each
 * search shows a single page.
 */
package com.gavin.fazhi.activity.homePage;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.TimudetailBean;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

public class TimuSearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.rc_view)
    RecyclerView recyclerView;
    private List<TimudetailBean> list;
    /**
     * Created as a field initializer, so it exists before initView attaches the load-more
     * listener, the empty view and the RecyclerView.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<TimudetailBean, BaseViewHolder>(R.layout.item_timu_search) {

        @Override
        protected void convert(BaseViewHolder helper, TimudetailBean bean) {

            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvTitle = helper.getView(R.id.tv_title);

            tvTitle.setText(bean.sqtName);
            final String shqdName = bean.shqdName;
            final String shqdAnswer = bean.shqdAnswer;
            final String isIndefinite = bean.isIndefinite;
            //按题型在内容前加标签，并高亮标签和关键字

            if (!TextUtils.isEmpty(isIndefinite) && "1".equals(isIndefinite)) {
                // keyword is read from the field when the row is bound, so the rows highlight
                // whatever text was searched last.
                tvContent.setText(Html.fromHtml(YeWuBaseUtil.getInstance().changeTextColor("（不定项选择题）" + shqdName, new String[]{"（单选题）", "（多选题）", "（不定项选择题）", keyword})));
            } else if (!TextUtils.isEmpty(shqdAnswer) && (shqdAnswer.length() != 1)) {
                tvContent.setText(Html.fromHtml(YeWuBaseUtil.getInstance().changeTextColor("（多选题）" + shqdName, new String[]{"（单选题）", "（多选题）", "（不定项选择题）", keyword})));
            } else {
                tvContent.setText(Html.fromHtml(YeWuBaseUtil.getInstance().changeTextColor("（单选题）" + shqdName, new String[]{"（单选题）", "（多选题）", "（不定项选择题）", keyword})));
            }


            helper.itemView.setOnClickListener(v -> {

                Bundle bundle = new Bundle();
                bundle.putString("id", bean.id);
                bundle.putString("typeName", "QuesType");
                bundle.putString("title", bean.sqtName);
                bundle.putString("whereType", "searchlianxi");

                // The whole bean is serialized with Gson under "searchTimuJson", next to its id
                // and the "searchlianxi" whereType.
                bundle.putString("searchTimuJson", new Gson().toJson(bean));
                YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);
            });

        }

    };
    /**
     * Holds the current search text and is replaced on each search; initData and convert both read
     * it.
     */
    private String keyword="$%&";

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_timu_search;
    }

    @Override
    protected void initView() {
        commonTitleBar.setCenterView(getCenterView());
        commonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        baseQuickAdapter.setOnLoadMoreListener(this, recyclerView);
        baseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().NoDataView(mContext));
        recyclerView.setAdapter(baseQuickAdapter);


    }

    private View getCenterView() {
        View showView = LayoutInflater.from(mContext).inflate(R.layout.cv_timu_search, null, false);
        RelativeLayout rlLayout = showView.findViewById(R.id.rl_layout);
        EditText etName = showView.findViewById(R.id.et_name);
        TextView tvSearch = showView.findViewById(R.id.tv_search);
        tvSearch.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E70012", 14));
        rlLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#F7F7F7", 20));

        tvSearch.setOnClickListener(v -> {
            // Input that is empty or only whitespace shows a toast and sends no request.
            if(TextUtils.isEmpty(etName.getText().toString().trim())){
                ToastUtils.showToast(mContext,"请输入搜索内容");
                return;
            }
            // The text is stored untrimmed, so leading or trailing spaces are part of both the
            // request and the highlight.
            keyword = etName.getText().toString();
            initData();
        });


        return showView;
    }

    @Override
    public void onLoadMoreRequested() {
        // Ending load-more on the first request stops the adapter from asking for further pages.
        baseQuickAdapter.loadMoreEnd();
    }

    @Override
    protected void initData() {
        // Each call replaces the whole list rather than appending to it. The error callback does
        // nothing, so the rows from the previous search stay on screen.
        NetRequest.getInstance().getQuesSearch(mContext, keyword, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                // An empty result makes setNewData show the no-data view set in initView.
                list = YeWuBaseUtil.getInstance().getDataJSONArray(s,TimudetailBean.class);
                baseQuickAdapter.setNewData(list);
            }

            @Override
            public void error(String s, String s1) {

            }
        });
    }
}
