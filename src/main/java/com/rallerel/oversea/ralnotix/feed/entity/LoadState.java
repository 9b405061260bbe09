/*
 * Holds four string constants naming load states: loading, end, loading finished and exception. It
 * has no instance state.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

public class LoadState {

    final public static String loading = "LOADING";

    final public static String end = "END";

    /**
     * 加载完成
     */
    final public static String loadingFinish = "LOADING_FINISH";

    final public static String exception = "EXCEPTION";



}
