/*
 * Three-level tree of plain holders. The top level has qtid, sqtThisType, isShouQi and sqtName,
 * plus a capter list of CapterBean. Each CapterBean holds its own quesList of QuesListBean
 * entries. Every scalar at every level is a String.
 */
package com.gavin.fazhi.bean;

import java.util.List;

public class YicuoLXBean {
    /**
     * qtid : 0
     * sqtThisType : 2
     * isShouQi : 0
     * sqtName : 专题练习
     * capter : [{"cName":"民法分册","cid":1,"isShouQi":1,"quesList":[{"uCounts":0,"allCounts":0,"cName":"S1分册","cid":"1"}]},{"cName":"刑法分册","cid":2,"isShouQi":1,"quesList":[{"uCounts":0,"allCounts":0,"cName":"S1分册","cid":"2"}]},{"cName":"罗马法分册","cid":3,"isShouQi":1,"quesList":[{"uCounts":0,"allCounts":0,"cName":"S1分册","cid":"3"}]}]
     */

    public String qtid;
    public String sqtThisType;
    public String isShouQi;
    public String sqtName;
    public List<CapterBean> capter;

    public static class CapterBean {
        /**
         * cName : 民法分册
         * cid : 1
         * isShouQi : 1
         * quesList : [{"uCounts":0,"allCounts":0,"cName":"S1分册","cid":"1"}]
         */

        public String cName;
        /**
         * A String here, though the sample shows the number 1.
         */
        public String cid;
        public String isShouQi;
        public List<QuesListBean> quesList;

        /**
         * Leaf level of the tree; it repeats the cName and cid names of its parent.
         */
        public static class QuesListBean {
            /**
             * uCounts : 0
             * allCounts : 0
             * cName : S1分册
             * cid : 1
             */

            public String counts;
            public String uCounts;
            public String allCounts;
            public String cName;
            public String cid;
        }
    }
}
