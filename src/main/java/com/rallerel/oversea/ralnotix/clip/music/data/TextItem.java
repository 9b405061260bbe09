/*
 * One line of text with an id used for ordering, a centered StaticLayout built by createLayout or
 * resetLayout, and a drawing offset. The offset starts at Float.MIN_VALUE, the smallest positive
 * float, as an unset marker. getLayoutHeight returns 0 until a layout exists.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * 文本项
 */
public class TextItem implements Comparable<TextItem> {

    public final long id;

    public final String text;

    public StaticLayout layout;

    public float offset = Float.MIN_VALUE;

    public TextItem(long id, String text) {
        this.id = id;
        this.text = text;
    }

    public void createLayout(TextPaint paint, int width) {
        layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }

    @Override
    public int compareTo(TextItem o) {
        if (o == null) {
            return -1;
        }
        // Orders by id difference: ids 5 and 3 give 2, so 5 sorts after 3. A null argument returns
        // -1.
        return (int) (getId() - o.getId());
    }

    public int getLayoutHeight() {
        if (layout == null) {
            return 0;
        }
        return layout.getHeight();
    }

    public float getOffset() {
        return offset;
    }

    public String getText() {
        return text;
    }

    public StaticLayout getLayout() {
        return layout;
    }

    public long getId() {
        return id;
    }

    //重新创建布局并重置偏移
    public void resetLayout(TextPaint paint, int width) {
        layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        offset = Float.MIN_VALUE;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }
}
