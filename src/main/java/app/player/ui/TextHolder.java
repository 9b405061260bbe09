/*
 * Mutable holder of a title, set only through the constructor or the public field, and a text
 * settable later; both start null.
 */
package app.player.ui;

public final class TextHolder {


    public String title;
    public String text;

    public TextHolder() {
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextHolder(String title) {
        this.title = title;
    }
}
