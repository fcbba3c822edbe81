package com.gavin.fazhi.interfaceCallBack;

/**
 * Called by YeWuBaseUtil.SuperSwipeRefreshLayout when the user has pulled far enough and released.
 */
public interface PullRefreshCallBack {

    void pullRefresh();
}
