/*
 * Mutable holder of questionContent, xuhao and isSelect. The one-argument constructor sets only
 * isSelect and leaves the other two fields null.
 */
package com.gavin.fazhi.bean;

public class QuestionBean {
    public String questionContent;
    public String xuhao;
    public String isSelect; //0未选中，1选中，2选中且正确，3选中且错误

    public QuestionBean(String isSelect) {
        this.isSelect = isSelect;
    }

    public QuestionBean(String xuhao, String questionContent, String isSelect) {
        this.questionContent = questionContent;
        this.xuhao = xuhao;
        this.isSelect = isSelect;
    }
}
