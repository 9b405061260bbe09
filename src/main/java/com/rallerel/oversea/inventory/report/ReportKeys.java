package com.rallerel.oversea.inventory.report;

/**
 * 数据打点用到的key
 *
 */
public class ReportKeys {

    /**
     * 列表中的位置。
     */
    public static final String LIST_INDEX = "list_index";

}
