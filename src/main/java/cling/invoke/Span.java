/*
 * Plain holder for an optional text plus start and end ints; each constructor sets only the fields
 * it takes, leaving the rest at null or 0.
 */
package cling.invoke;

public class Span {
    public String text;
    public int start;
    public int end;

    public Span() {
    }

    public Span(int start) {
        this.start = start;
    }

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public Span(String text) {
        this.text = text;
    }

    public Span(int start, String text) {
        this.start = start;
        this.text = text;
    }

    public Span(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }
}
