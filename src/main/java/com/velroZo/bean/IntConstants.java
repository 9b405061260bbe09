/*
 * Holds three public static int constants with the values zero, one and two.
 */
package com.velroZo.bean;

/**
 * 整型常量
 */
public final class IntConstants {

    public static final int firstValue = 0;
    public static final int secondValue = 1;
    public static final int thirdValue = 2;

}
