package com.gavin.fazhi.interfaceCallBack;

/**
 * The two buttons of the common confirm dialog (YeWuBaseUtil.showNormalDialog).
 */
public interface CurrencyDialogCallBack {

    /**
     * The confirm (right) button was pressed.
     */
    void confirm();

    /**
     * The cancel (left) button was pressed.
     */
    void close();
}
