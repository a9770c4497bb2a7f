package com.auto.topcars.entity;

/**
 * 车源热门辅助数据
 *
 */
public class CarTipEntity {

    /**
     * 辅助名字
     */
    public String title;

    /**
     * 图片地址
     */
    public String url;
}
