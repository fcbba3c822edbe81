/*
 * Shows one item fetched by the id from the launch bundle, with its comments listed below it in a
 * paged RecyclerView. The item's fields go into a header view added to the list adapter. Comments
 * load as page 1 through commentData, then page by page through the adapter's load-more callback,
 * with page as the shared cursor. initData relies on initView having run first: initView reads id,
 * inflates the header that the detail callback fills, and wires the comment dialog, whose result
 * reloads the first page.
 */
package com.gavin.fazhi.activity.zhuguanti;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.BaseDialogFragment.DialogFragmentRedianComment;
import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.ReDianCommentListBean;
import com.gavin.fazhi.bean.ShishiredianBean;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.CircleImageView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

public class ShishiredianDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_talk)
    TextView tv_talk;
    private TextView tv_title, tv_time, tv_content1, tv_content2, tv_comment_num, tv_empty;
    private ImageView iv_img;
    /**
     * Binds each comment row: the avatar URL goes into the round image, then name, content, and
     * the add date passed through modifyTime.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<ReDianCommentListBean, BaseViewHolder>(R.layout.item_reidan_comment) {

        @Override
        protected void convert(BaseViewHolder helper, ReDianCommentListBean s) {
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_time = helper.getView(R.id.tv_time);
            CircleImageView iv_img = helper.getView(R.id.iv_img);
            YeWuBaseUtil.getInstance().loadPic(s.suFaceUrl, iv_img);
            tv_name.setText(s.suName);
            tv_content.setText(s.scCommentContent);
            tv_time.setText("" + YeWuBaseUtil.getInstance().modifyTime(s.adddate));
        }
    };
    /**
     * Last comment page fetched; reset to 1 by commentData and advanced by load more.
     */
    private int page = 1;
    private String id;
    private ShishiredianBean bean;
    /**
     * Rows from the latest page-1 load; load-more pages go straight into the adapter, not into
     * this list.
     */
    private List<ReDianCommentListBean> list;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_shishirediandetail;
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        tv_talk.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#f7f7f7", 16));
        tv_num.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.red)), 6));
        mRcView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The header is added before the adapter is attached, so it sits above the first comment
        // row; it also holds tv_empty, the empty-list note.
        baseQuickAdapter.addHeaderView(getHeadView());
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list scrolls
        // to its end.
        baseQuickAdapter.setOnLoadMoreListener(this, mRcView);
        mRcView.setAdapter(baseQuickAdapter);
        id = YeWuBaseUtil.getInstance().getBundle(mContext).getString("id");
        tv_talk.setOnClickListener(v -> {
            DialogFragmentRedianComment dialogFragmentRedianComment = DialogFragmentRedianComment.newInstance(id);
            // Runs when the dialog reports a result. If the item has loaded, the number in
            // scfLikes goes up by one and is shown in both the header and the badge; in every case
            // the first comment page is then fetched again.
            dialogFragmentRedianComment.setDialogListener(result -> {
                if (bean != null) {
                    bean.scfLikes = "" + (Integer.valueOf(bean.scfLikes) + 1);
                    tv_comment_num.setText(bean.scfLikes);
                    tv_num.setText("" + bean.scfLikes);
                }
                commentData();
            });
            dialogFragmentRedianComment.show(getSupportFragmentManager(), "DialogFragmentRedianComment");
        });
    }

    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_re_dian_detail, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_time = view.findViewById(R.id.tv_time);
        tv_content1 = view.findViewById(R.id.tv_content1);
        iv_img = view.findViewById(R.id.iv_img);
        tv_content2 =  view.findViewById(R.id.tv_content2);
        tv_comment_num =  view.findViewById(R.id.tv_comment_num);
        tv_empty =view.findViewById(R.id.tv_empty);
        return view;
    }

    @Override
    protected void initData() {
        NetRequest.getInstance().getCurrentFocDetail(mContext, id, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                // The header views were created by getHeadView during initView, so they exist when
                // this callback fills them.
                bean = YeWuBaseUtil.getInstance().getDataForIndexJSONObject(json, ShishiredianBean.class);
                tv_title.setText("" + bean.scfTitle);
                String  content1 = bean.scfSubtitle;
                // TextUtils.isEmpty covers both null and "", so a missing subtitle or image hides
                // its view instead of leaving blank space.
                if (TextUtils.isEmpty(content1)) {
                    tv_content1.setVisibility(View.GONE);
                } else {
                    // Html.fromHtml turns the HTML markup into styled text.
                    tv_content1.setText(Html.fromHtml(content1));
                }
                String  img = bean.scfIntroductionImg;
                if (TextUtils.isEmpty(img)) {
                    iv_img.setVisibility(View.GONE);
                } else {
                    YeWuBaseUtil.getInstance().loadPic(mContext, img, iv_img, 6);
                }
                tv_content2.setText(Html.fromHtml("" + bean.scfComtent));
                tv_time.setText("法考大师 " + YeWuBaseUtil.getInstance().modifyTime(bean.adddate));
                tv_comment_num.setText(bean.scfLikes);
                tv_num.setText("" + bean.scfLikes);
            }

            @Override
            public void error(String errStr, String errCode) {

            }
        });
        // The comment request is started alongside the detail request; the two callbacks fill
        // separate views, so either may finish first.
        commentData();
    }

    private void commentData() {
        NetRequest.getInstance().getCemmentList(mContext, id, 1, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                // Reset with the new rows; a failed reload keeps the rows and their page.
                page = 1;
                list = YeWuBaseUtil.getInstance().getDataJSONArray(json, ReDianCommentListBean.class);
                // An empty first page shows the note in the header, and any rows hide it again.
                if (list.size() > 0) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
                // setNewData replaces all rows, including those added by earlier load-more pages.
                baseQuickAdapter.setNewData(list);
            }

            @Override
            public void error(String errStr, String errCode) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request, so the first call after a reset asks for page 2. It
        // is stepped back if the request fails, so a retry asks for the same page.
        page++;
        NetRequest.getInstance().getCemmentList(mContext, id, page, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                List<ReDianCommentListBean> list = YeWuBaseUtil.getInstance().getDataJSONArray(json, ReDianCommentListBean.class);
                // A non-empty page is appended and the footer readied for the next load. An empty
                // page ends loading, so page keeps that page's number until commentData resets it;
                // for example, if pages 2 and 3 have rows and page 4 is empty, page stays 4.
                if (list.size() > 0) {
                    baseQuickAdapter.addData(list);
                    baseQuickAdapter.loadMoreComplete();
                } else {
                    baseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String errStr, String errCode) {
                // 失败时回退页码，重试时重新请求同一页
                page--;
                // The failed-state footer lets the user trigger onLoadMoreRequested again for the
                // same page.
                baseQuickAdapter.loadMoreFail();
            }
        });
    }
}
