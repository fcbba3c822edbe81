package com.gavin.fazhi.bean;

import java.io.Serializable;

/**
 * Serializable; its nested type must stay Serializable too, or serializing this bean fails.
 */
public class AnnijiexiDetailBean implements Serializable {


    /**
     * id : 1
     * scadName : 第一部分，大题标题
     * scadContent : 第一部分，大题标题的内容
     * scadExamination : 第一部分，大题标题的考点
     * scadAnalysis : 这是第一题的解析
     * caseAnalysisDetailList : {"S1":"S1第一部分","S2":"S2第二部分","S3":"S3第三部分","S4":"S4第四部分"}
     */

    public String id;
    public String scadName;
    public String scadContent;
    public String scadExamination;
    public String scadAnalysis;
    /**
     * The nested object has only fixed keys S1 to S4; any other key has no matching field.
     */
    public CaseAnalysisDetailListBean caseAnalysisDetailList;

    public static class CaseAnalysisDetailListBean implements Serializable {
        /**
         * S1 : S1第一部分
         * S2 : S2第二部分
         * S3 : S3第三部分
         * S4 : S4第四部分
         */

        public String S1;
        public String S2;
        public String S3;
        public String S4;
    }
}
