package com.rallerel.oversea.play.vod.barrage.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;

/**
 * Emoji 输入过滤器
 * 当用户输入包含 EMOJI 表情的字符串时，过滤掉所有表情字符
 */
public class EmojiFilter implements InputFilter {

    public final ColorfulStyleEditText text;

    public EmojiFilter(ColorfulStyleEditText colorfulStyleEditText) {
        this.text = colorfulStyleEditText;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // 使用正则表达式移除所有 Emoji 表情字符
        Matcher matcher = ColorfulStyleEditText.getEmojiPattern().matcher(source.subSequence(start, end));
        // Only the changed range start..end is scanned. Returning null keeps the input as
        // typed. A replacement is a plain String, so spans in the source are dropped.
        if (matcher.find()) {
            return matcher.replaceAll("");
        }
        return null;
    }
}
