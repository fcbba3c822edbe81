package com.gavin.fazhi.bean;

public class RecordItemBean {
    /**
     * recordId : 100063
     * shqName : 测试题[1]
     * suqEtime : 2018-12-26
     * makeCounts : 0/1
     * isTrue : 3/0/0
     * accuracy : 0%
     */
    public String recordId;
    public String shqName;
    public String suqEtime;
    /**
     * makeCounts is slash-separated text, for example 0/1; isTrue has three slash-separated parts,
     * for example 3/0/0; accuracy keeps its % sign. Split or strip them before doing math.
     */
    public String makeCounts;
    public String isTrue;
    public String accuracy;
    /**
     * totalQues : 1
     * typeName : M
     * qName : 3
     */
    public String totalQues;
    public String typeName;
    public String qName;
    /**
     * suqSid : 1
     * suqZJid : 123
     * suqQID : 3
     * cName : 民法分册
     */
    public String suqSid;
    public String suqZJid;
    public String suqQID;
    public String cName;
    /**
     * qid : 100019
     */
    public String qid;
}
