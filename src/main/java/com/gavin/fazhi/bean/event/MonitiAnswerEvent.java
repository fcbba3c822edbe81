/*
 * Bundles a user's answer to one question: its event type, index, detail, chosen answer,
 * correctness and mark flag. All of these are strings except the int index, and the constructor
 * fills every field.
 */
package com.gavin.fazhi.bean.event;

/**
 * 用户做题后保存答案
 */
public class MonitiAnswerEvent {
    public MonitiAnswerEvent(String eventType, int index, String suqdQDetail, String suqdAswer, String suqdIsTrue, String isBiaoJi) {
        this.eventType = eventType;
        this.index = index;
        this.suqdQDetail = suqdQDetail;
        this.suqdAswer = suqdAswer;
        this.suqdIsTrue = suqdIsTrue;
        this.isBiaoJi = isBiaoJi;
    }

    public String eventType;
    public int index;
    public String suqdQDetail;
    public String suqdAswer;
    public String suqdIsTrue;
    public String isBiaoJi;
}
