/*
 * Carries a message, a question index and that question's detail bean as one event object; the
 * constructor sets all three public fields.
 */
package com.gavin.fazhi.bean.event;

import com.gavin.fazhi.bean.TimudetailBean;

/**
 * 查看答案
 */
public class LookAnswerEvent {
    public LookAnswerEvent(String msg, int timuIndex, TimudetailBean timudetailBean) {
        this.msg = msg;
        this.timuIndex = timuIndex;
        this.timudetailBean = timudetailBean;
    }

    public String msg;
    public int timuIndex;
    public TimudetailBean timudetailBean;
}
