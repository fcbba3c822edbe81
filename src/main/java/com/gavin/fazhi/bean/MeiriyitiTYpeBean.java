package com.gavin.fazhi.bean;

import java.util.List;

public class MeiriyitiTYpeBean {
    /**
     * name: "每日一题",
     * typeList: [
     * {
     * id: 17,
     * sqtName: "每日一题测试",
     * allCount: 1,
     * uCount: 0,
     * sqtThisType: 0,
     * isShouQi: 0,
     * isSelect: 0
     * }
     * ]
     * <p>
     * "id":17,   // 题目的在数据库的id
     * "sqtName":"每日一题测试",    // 题目名称
     * "allCount":1,    // 题目总数
     * "uCount":1,    // 已经做完的题目数
     * "sqtThisType":0,    // 题目的分类，未使用，可以不写
     * "isShouQi":0,    // 是否展开，默认写0
     * "isSelect":1    // 是否选中，手机端默认选中第一项，所以只有第一项取1，是否全部完成，并根据此标志位来判断
     */
    public String name;
    /**
     * Reuses the chapter item bean. uCount 1 against allCount 1 means every question is done, and
     * only the first entry is expected to have isSelect "1".
     */
    public List<HomeZhangJieListBean> typeList;
}
