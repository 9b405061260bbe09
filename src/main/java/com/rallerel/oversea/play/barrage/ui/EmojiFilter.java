/*
 * Strips matches of the shared emoji pattern from newly entered text.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;

public class EmojiFilter implements InputFilter {

    public final ColorfulStyleEditText editText;

    public EmojiFilter(ColorfulStyleEditText editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Scans only the changed range start to end, and removes every match.
        Matcher emojiMatcher = ColorfulStyleEditText.getEmojiPattern().matcher(source.subSequence(start, end));
        if (emojiMatcher.find()) {
            return emojiMatcher.replaceAll("");
        }
        // Null accepts the input unchanged; the replaced result above is a plain String, so any
        // spans are dropped.
        return null;
    }
}
