/*
 * Declares a public class with no fields or methods of its own.
 */
package com.velroZo.bean;

public class EmptyBean {
}
