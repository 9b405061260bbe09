package com.teltenix.model;

/**
 * Slogan text of an interact item with its text and background colours, as sent.
 */
public class TextInfo {
    private String text;
    private String text_color;
    private String bg_color;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }
}
