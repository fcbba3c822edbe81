/*
 * Plain holder for twelve public String fields of user data. Counters and scores such as suScore,
 * suStudyTime and collectionCounts are strings, not numbers, and nothing here parses or validates
 * them.
 */
package com.gavin.fazhi.bean;

public class UserInfoBean {

    /**
     * id : 1
     * isPassword : 1
     * suGender : 1
     * suSignCount : 1
     * suScore : 35
     * suAccuracy : 351140
     * suQuestion : 845
     * suStudyTime : 811
     * collectionCounts : 4
     */


    public String id;
    public String suPhone;
    public String isPassword;
    public String suName;
    public String suGender;
    public String suFaceUrl;
    public String suSignCount;
    public String suScore;
    public String suAccuracy;
    public String suQuestion;
    public String suStudyTime;
    public String collectionCounts;
}
