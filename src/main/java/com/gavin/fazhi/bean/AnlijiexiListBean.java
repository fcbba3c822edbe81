/*
 * Plain holder for three public String fields: scaId, scaName, counts.
 */
package com.gavin.fazhi.bean;

public class AnlijiexiListBean {

    /**
     * scaId : 1
     * scaName : 2017-2017
     * counts : 3
     */

    public String scaId;
    public String scaName;
    public String counts;
}
