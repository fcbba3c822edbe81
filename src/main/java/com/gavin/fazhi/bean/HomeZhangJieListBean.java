package com.gavin.fazhi.bean;

/**
 * isShouQi and isSelect hold "0" or "1" as text; compare them with equals.
 */
public class HomeZhangJieListBean {
    /**
     * id: 125,
     * sqtName: "1.3刑事诉讼法之证据",
     * allCount: 2,
     * uCount: 25,
     * sqtThisType: 0,
     * isShouQi: 1,
     * isSelect: 1
     */
    public String id;
    public String sqtName;
    public String allCount;
    public String uCount;
    public String sqtThisType;
    public String isShouQi;
    public String isSelect;
}
