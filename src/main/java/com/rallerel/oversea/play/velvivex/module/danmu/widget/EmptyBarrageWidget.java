/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.rallerel.oversea.play.velvivex.module.danmu.widget;

public class EmptyBarrageWidget {}
