/*
 * Plain holder for five public String fields; scUID and adddate are kept as raw strings, with no
 * parsing.
 */
package com.gavin.fazhi.bean;

public class ReDianCommentListBean {
    /**
     * scUID: 3,
     * suName: "aaa",
     * scCommentContent: "留个留言eweqweqw",
     * adddate: "2018-12-112 12:00"
     */
    public String scUID;
    public String suName;
    public String suFaceUrl;
    public String scCommentContent;
    public String adddate;
}
