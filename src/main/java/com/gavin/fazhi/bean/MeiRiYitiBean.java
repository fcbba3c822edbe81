package com.gavin.fazhi.bean;

/**
 * 每日一题 列表实体
 */

public class MeiRiYitiBean {
    /**
     * id: 1,
     * sqtName: "每日一题测试",
     * type: 0
     */
    public String id;
    /**
     * id and type are stored as strings; compare type with the text "3", not the number 3.
     */
    public String sqtName;
    /**
     * 3是未开始状态
     */
    public String type;
}
