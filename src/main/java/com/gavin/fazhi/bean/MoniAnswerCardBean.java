package com.gavin.fazhi.bean;

import java.util.List;

/**
 * 模拟考试考试 答题卡bean
 */

public class MoniAnswerCardBean {

    /**
     * typeText : 单选题
     * optionBeanList : [{"xuhao":"1","isDoing":"1","isRight":"1","isBiaoji":"0"},{"xuhao":"2","isDoing":"1","isRight":"0","isBiaoji":"0"},{"xuhao":"3","isDoing":"0","isRight":"0","isBiaoji":"1"},{"xuhao":"4","isDoing":"0","isRight":"0","isBiaoji":"0"}]
     */

    public String typeText;
    /**
     * One card per question type. Each option is a single numbered question slot.
     */
    public List<OptionBean> optionBeanList;

    /**
     * xuhao is the question number as text. Each flag holds "1" or "0" as text.
     */
    public static class OptionBean {
        /**
         * isDoing 是否做过，1做过，0未做
         * isRight 是否正确，1正确 0错误
         * isBiaoji 是否标记，1标记 0未标记
         */
        public String xuhao;
        public String isDoing;
        public String isRight;
        public String isBiaoji;

    }
}
