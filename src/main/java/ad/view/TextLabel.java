/*
 * Label text with a link URL and start and end indices, -1 until assigned.
 */
package ad.view;

public class TextLabel {
    public String text;
    public String url;
    public int startIndex = -1;
    public int endIndex = -1;
}
