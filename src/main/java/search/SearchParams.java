/*
 * Mutable holder for one search event's report fields, filled in by the caller and read by
 * SearchReporter.logSearch.
 */
package search;

/**
 * 搜索上报参数
 * <p>
 * 各字段按同名或相近的上报键写入搜索日志，见 SearchReporter#logSearch。
 */
public class SearchParams {
    public String input;
    public String query;

    /**
     * These five start as an empty string or zero; the other strings default to null and the other
     * ints to zero.
     */
    public String lastQuery = "";
    public int hasResult = 0;
    public String suggest = "";
    public int suggestIdx = 0;
    public int sobox = 0;

    public int filter;
    public int boxPosition;
    public int hotWordIdx;
    public int isDefault;
    public int top;

    public String type;
    public String region;
    public String pinyin;
    public String sort;
    public int from;

    public String correction;
    public String ack;
    public String svid;
    public String page;
}
