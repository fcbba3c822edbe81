package com.gavin.fazhi.bean;

public class YicuoZhentiBean {
    /**
     * id : 1
     * shqName : 2017年第一套模拟试卷
     * allCounts : 0
     * counts : 0
     */

    public String id;
    public String shqName;
    public String allCounts;
    /**
     * allCounts and counts are numeric strings and may both be "0"; guard any ratio.
     */
    public String counts;
}
