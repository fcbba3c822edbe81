/*
 * Hosts a top banner, a tab strip and a ViewPager holding ShiShiRDListFragment and
 * AnLiJXListFragment, all under a pull-to-refresh layout. Pulling to refresh posts a String on
 * EventBus, which the list fragments compare against their refresh text. It also reruns initData,
 * which replaces the placeholder banner images with pictures from getHomeCarouselMap. Refresh is
 * only enabled while the app bar is fully expanded, and banner auto-play follows onPause and
 * onResume.
 */
package com.gavin.fazhi.fragment.zhugt;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.HomeBannerBean;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ZhuGTFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.banner)
    Banner mBanner;//轮播图
    /**
     * Page order: index 0 is ShiShiRDListFragment and index 1 is AnLiJXListFragment, matching
     * mTitles by position.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"法考资讯", "案例解析"};
    private List<HomeBannerBean> homeBannerBeans = new ArrayList<>();


    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.frag_zhu_gt;
    }

    @Override
    protected void initView() {
        mFragments.add(new ShiShiRDListFragment());
        mFragments.add(new AnLiJXListFragment());
        // The child fragment manager ties the pages to this fragment's lifecycle.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(myPagerAdapter);
        mTabLayout.setViewPager(mViewPager, mTitles);
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, () -> ZhuGTFragment.this.onRefreshData());
        // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses, for
        // example -120 after 120 pixels, so refresh is allowed only at the fully expanded
        // position.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                mSwipeRefreshLayout.setEnabled(false);
            }
        });
        initBanner();
    }

    private void onRefreshData() {
        // EventBus delivers this to String subscribers; the list fragments act only on this exact
        // text.
        EventBus.getDefault().post("热点和案例解析列表刷新");
        initData();
    }

    @Override
    protected void initData() {
        NetRequest.getInstance().getHomeCarouselMap(mContext, "2", new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                // getJSONArray throws JSONException if "data" is missing or not an array, so
                // success stops before the banner is touched.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                homeBannerBeans = GsonUtils.getListFromJSON(HomeBannerBean.class, jsonArray.toString());
                // An empty list leaves the banner as it was, for example with the placeholders
                // from initBanner.
                if (homeBannerBeans.size() > 0) {
                    List<String> images = new ArrayList<>();
                    for (HomeBannerBean item : homeBannerBeans) {
                        // One picture per bean in the same order, so a banner position equals the
                        // homeBannerBeans index.
                        images.add(item.saPicture);
                    }
                    mBanner.update(images);
                }
            }

            @Override
            public void error(String code, String msg) {

            }
        });
    }

    private void initBanner() {
        //默认占位图
        List<Integer> images = new ArrayList<>();
        // Three placeholders are shown until a successful load replaces them.
        images.add(R.mipmap.mo_ren_pic);
        images.add(R.mipmap.mo_ren_pic);
        images.add(R.mipmap.mo_ren_pic);

        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // The loader receives Integer resource ids for the placeholders and String values after
        // update, and passes either one on to loadPic.
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.Default);
        // 3000 ms between slides.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner
                .setOnBannerListener(position -> {
                })
                .start();//banner设置方法全部调用完毕时最后调用
    }

    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Uses the fragment's mContext, not the context argument.
            YeWuBaseUtil.getInstance().loadPic(mContext, path, imageView, 6);
        }
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            // Only the visible page is resumed; the other page stops at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // mTitles must have an entry for every page in mFragments, or this index fails.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initView; FragmentPagerAdapter calls this only when no
            // fragment exists yet for that position.
            return mFragments.get(position);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        mBanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mBanner.startAutoPlay();
    }
}
