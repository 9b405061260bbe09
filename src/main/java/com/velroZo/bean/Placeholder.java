/*
 * Declares an empty public class with no fields or methods.
 */
package com.velroZo.bean;

public class Placeholder {
}
