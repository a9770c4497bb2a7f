package com.auto.topcars.ui.home.entity;

/**
 * 物流公司：与车服务商同一接口（search_customs）的同样字段
 */
public class WuLiuEntity extends BGBJEntity {
}
