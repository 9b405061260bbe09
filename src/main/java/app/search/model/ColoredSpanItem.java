package app.search.model;

import android.text.style.ClickableSpan;

/**
 * Holds one colored, clickable piece of text for search display: a title and subtitle, a color
 * string, bold and selected flags and the ClickableSpan to attach. It only stores these values and
 * applies none of them.
 */
public class ColoredSpanItem {
    public boolean bold = false;
    /**
     * Default color in the #AARRGGBB form that Android color parsing accepts; setColor replaces it
     * without checking the format.
     */
    public String color = "#CCFF4500";
    public boolean selected = false;
    public String title;
    public String subtitle;
    public ClickableSpan clickSpan;

    public void setClickSpan(ClickableSpan clickableSpan) {
        this.clickSpan = clickableSpan;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public String getTitle() {
        return this.title;
    }

    public String getColor() {
        return this.color;
    }

    public void setColor(String colorString) {
        this.color = colorString;
    }

    public boolean isBold() {
        return this.bold;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
