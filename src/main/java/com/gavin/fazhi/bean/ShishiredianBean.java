/*
 * Plain holder for seven public String fields; scfLikes and adddate stay raw strings and are not
 * parsed here.
 */
package com.gavin.fazhi.bean;

public class ShishiredianBean {
    /**
     * id : 1
     * scfTitle : 标题
     * scfComtent : 内容
     * scfLikes : 0
     * adddate : 2018-12-27 12:00
     */

    public String id;
    public String scfTitle;
    public String scfComtent;
    public String scfLikes;
    public String adddate;
    public String scfIntroductionImg;
    public String scfSubtitle;
}
