/*
 * Mutable record of a report's name, value, extra and URL, with a type and an index that starts at
 * -1.
 */
package model;

public class ReportInfo {

    public String name;
    public String value;
    public String extra;
    public String url;
    public int index = -1;
    public int type;
}
