package com.gavin.fazhi.bean;

/**
 * shqDifficulty is free text such as 中等, not a numeric level.
 */
public class LinianzhentiListBean {

    /**
     * id : 9
     * shqName : 2018年试卷（二）
     * shqDifficulty : 中等
     */

    public String id;
    public String shqName;
    public String shqDifficulty;
}
