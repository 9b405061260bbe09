/*
 * Operators for combining or comparing conditions: two logical, two equality tests.
 */
package com.cyvenor.dynamicview.logic;

/**
 * 运算符
 */
public enum Operator {

    AND, OR, EQUAL, NOT_EQUAL

}
