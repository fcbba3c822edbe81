package com.gavin.fazhi.utils.globalDialog;

/**
 * Shows and hides the app-wide loading dialog for YeWuBaseUtil.showDialog() and cancel().
 * MyApplication registers the one that works on the current screen.
 */
public interface CommonDialogListener {

    void show();

    void cancel();
}
