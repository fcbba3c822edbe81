/*
 * Serializable holder for one question entry, with every scalar kept as a String. The nested
 * ShqdAnswerDetailBean carries a content string and an answers list. Setters exist only for
 * suqdIsTrue, isBiaoJi and selectAnswer; all other fields are assigned directly.
 */
package com.gavin.fazhi.bean;

import java.io.Serializable;
import java.util.List;

public class TimudetailBean implements Serializable {


    /**
     * id : 232
     * shqName : M 《民法》
     * xuhao : 1
     * shqdName : 题目总数是：50；满分：100
     * shqdContent : 关于期房买卖要解除合同，以下说法正确的是
     * shqdAnswer : C
     * shqdAnalysis : S1分册,民法分册;S2知识点,民事法律行为概述;S3年份,2018(二)
     * shqdAnswerDetail : {"content":"","answers":["大厦","dasasdasdasdasd","放到","飞洒的","士大夫","飞洒的","圣达菲"]}
     * isLike : 0
     * sqtName : 2018年试卷（二）
     * sqtThisType : 0
     * isIndefinite : 0
     * qid : 100036
     * selectAnswer : A,B
     * myAnswer : A,B
     * isTrue : 0
     * suqdIsTrue : 2
     * isBiaoJi : 0
     * shqdAnswerDetail : {"content":"11111","answers":["11111","111111","111111111","1111111"]}
     */

    public String id;
    public String shqName;
    public String xuhao;
    public String shqdName;
    public String shqdContent;
    public String shqdAnswer;
    public String shqdAnalysis;
    public ShqdAnswerDetailBean shqdAnswerDetail;
    public String isLike;
    public String sqtName;
    public String sqtThisType;
    public String isIndefinite;

    public String qid;
    /**
     * The sample shows several choices joined by commas, as in "A,B".
     */
    public String selectAnswer;
    public String myAnswer;
    public String isTrue;
    public String suqdIsTrue;
    public String isBiaoJi;

    public void setSuqdIsTrue(String suqdIsTrue) {
        this.suqdIsTrue = suqdIsTrue;
    }

    public void setIsBiaoJi(String isBiaoJi) {
        this.isBiaoJi = isBiaoJi;
    }

    public void setSelectAnswer(String selectAnswer) {
        this.selectAnswer = selectAnswer;
    }

    /**
     * Because this inner class is not static, each instance holds its enclosing TimudetailBean,
     * and serializing it serializes that outer object too.
     */
    public class ShqdAnswerDetailBean implements Serializable {

        /**
         * content :
         * answers : ["大厦","dasasdasdasdasd","放到","飞洒的","士大夫","飞洒的","圣达菲"]
         */

        public String content;
        /**
         * Serialization succeeds only if the list's runtime class is Serializable.
         */
        public List<String> answers;
    }
}
