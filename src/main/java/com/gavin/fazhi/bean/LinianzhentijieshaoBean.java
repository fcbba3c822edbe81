package com.gavin.fazhi.bean;

/**
 * shqTime is date text and shqDuration is number text, for example 200; parse both before use.
 */
public class LinianzhentijieshaoBean {


    /**
     * id : 1
     * shqName : 2017年第一套模拟试卷
     * shqSubject : 民法
     * shqIntroduce : 项目的介绍新断点：诉讼法上诉讼法上更新js
     * shqDifficulty : 中等
     * shqTime : 2017-12-20
     * shqDuration : 200
     * counts : 0
     */

    public String id;
    public String shqName;
    public String shqSubject;
    public String shqIntroduce;
    public String shqDifficulty;
    public String shqTime;
    public String shqDuration;
    public String counts;
}
