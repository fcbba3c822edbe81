package com.gavin.fazhi.bean;

/**
 * 签到时间
 */

public class QianDaoDateBean {

    /**
     * adddate : 2018-12-16
     */

    public String adddate;
}
