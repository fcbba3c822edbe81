/*
 * Plain holder for five public String fields; numeric values such as saNumber stay strings.
 */
package com.gavin.fazhi.bean;

public class HomeBannerBean {
    /**
     * id: 2,
     * saNumber: 20,
     * saLocation: 1,
     * saLink: "https://www.baidu.com"
     */
    public String saName;
    public String saPicture;
    public String saLocation;
    public String saLink;
    public String saNumber;
}
