/*
 * Holds a bare status code and message as public fields, with no accessors.
 */
package com.auto.topcars.ui.mine.entity;

/**
 * 简单返回
 */
public class SimpleResultEntity {
    public int status;
    public String msg;
}
