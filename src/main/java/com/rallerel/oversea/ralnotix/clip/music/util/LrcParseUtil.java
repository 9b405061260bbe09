/*
 * Turns LRC-style lyric text into a list of TextItem entries, one per timed line, sorted in
 * TextItem's natural order. parseLrc, parseLine and timeParse each pair their argument with a join
 * point built from a static descriptor, then pass a task to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The matching Body methods hold the parsing logic.
 * parseLrcBody splits the text and calls parseLine for each line, and parseLineBody calls
 * timeParse for the minute, second and fraction fields.
 */
package com.rallerel.oversea.ralnotix.clip.music.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import aspectreflect.JoinPointFactory;
import com.rallerel.oversea.ralnotix.clip.music.data.TextItem;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lrcparse.ParseLineTask;
import lrcparse.ParseLrcTask;
import lrcparse.TimeParseTask;

import org.aspectj.lang.JoinPoint;

public class LrcParseUtil {
    /**
     * Method descriptors shared by every call. The static initializer fills them once at class
     * load, before any parse method can run.
     */
    public static JoinPoint.StaticPart parseLrcPoint;
    public static JoinPoint.StaticPart parseLinePoint;
    public static JoinPoint.StaticPart timeParsePoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("LrcParseUtil.java", LrcParseUtil.class);
        parseLrcPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "parseLrc", "com.rallerel.oversea.ralnotix.clip.music.util.LrcParseUtil", "java.lang.String",
                "lrcText", "", "java.util.List"), 27);
        parseLinePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "parseLine", "com.rallerel.oversea.ralnotix.clip.music.util.LrcParseUtil",
                "java.lang.String", "line", "", "com.rallerel.oversea.ralnotix.clip.music.data.LrcEntity"), 49);
        timeParsePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "timeParse", "com.rallerel.oversea.ralnotix.clip.music.util.LrcParseUtil",
                "java.lang.String", "time", "", "long"), 83);
    }

    /**
     * Entry point for a whole lyric file, whose text must not be null. Anything the aspect call
     * throws, checked or not, leaves unchanged through rethrow, so no throws clause is needed.
     */
    @WithTryCatchRuntime
    public static List<TextItem> parseLrc(@NonNull String lrcText) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(parseLrcPoint, null, null, lrcText);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {lrcText, joinPoint};
            return (List) aspect.excuteWithTryCatch(new ParseLrcTask(args).linkJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Empty input splits into one empty line, which has no ']' and is dropped, so the result is an
     * empty list. Trailing empty lines are discarded by split itself.
     */
    public static final List<TextItem> parseLrcBody(String lrcText, JoinPoint joinPoint) throws Throwable {
        // Only a leading U+FEFF triggers this, but replace then strips every U+FEFF in the text.
        if (lrcText.startsWith("\uFEFF")) {
            //移除UTF-8bom头的不可见字符
            lrcText = lrcText.replace("\uFEFF", "");
        }
        List<TextItem> list = new ArrayList<>();
        String[] lines = lrcText.split("\\n");
        for (String line : lines) {
            TextItem item = parseLine(line);
            if(item != null) {
                list.add(item);
            }
        }

        // Input lines may come in any order; the list is returned in the order defined by
        // TextItem's compareTo.
        Collections.sort(list);
        return list;
    }

    /**
     * Returns null when the line is not a usable timed lyric. It declares Throwable instead of
     * rethrowing.
     */
    @WithTryCatchRuntime
    private static TextItem parseLine(String str) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(parseLinePoint, null, null, str);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {str, joinPoint};
        return (TextItem) aspect.excuteWithTryCatch(new ParseLineTask(args).linkJoinPoint(65536));
    }

    /**
     * Only the first ']' splits the line, so [00:01.00][00:05.00]x keeps the second tag in its
     * text. Example: [01:02.5]Hello gives minute 1, second 2 and fraction 5, which is scaled to
     * 500. The entry therefore starts at 60000 + 2000 + 500 = 62500 ms.
     */
    public static final TextItem parseLineBody(String str, JoinPoint joinPoint) throws Throwable {
        if (str.contains("]")) {
            //以"]"为分割符分割时间与歌词
            int index = str.indexOf("]");
            String time = str.substring(1, index);
            String text = str.substring(index + 1);
            if (TextUtils.isEmpty(text)) {
                //歌词文本为空，舍弃
                return null;
            }
            // A tag such as [ar:Name] has no '.', and [00:12] has no fraction, so both are
            // dropped.
            if (TextUtils.isEmpty(time) || !(time.contains(":") && time.contains("."))) {
                //时间不符合规范，舍弃
                return null;
            }
            // Each #& marker becomes a line break, so one entry can carry several display lines.
            if(text.contains("#&")){
                text=text.replace("#&","\n");
            }

            //以":"为分割符分割分钟和秒、毫秒
            int index1 = time.indexOf(":");
            int index2 = time.indexOf(".");
            // trim removes outer whitespace and replaceAll removes inner spaces, so "0 1" becomes
            // "01".
            String minute = time.substring(0, index1).trim().replaceAll(" ", "");
            String second = time.substring(index1 + 1, index2).trim().replaceAll(" ", "");
            String millisecond = time.substring(index2 + 1).trim().replaceAll(" ", "");

            //歌曲时间，单位：毫秒，即播放器中的时间
            long m = timeParse(minute);
            long s = timeParse(second);
            long ms = timeParse(millisecond);
            // Two digits are read as hundredths and one digit as tenths: .05 gives 50 ms and .5
            // gives 500 ms. Three or more digits are taken as milliseconds as they are.
            if (millisecond.length()==2){
                ms=ms*10;
            } else if (millisecond.length()==1){
                ms=ms*100;
            }
            // Minutes are not capped at 59, so [75:00.00] gives 4500000 ms.
            return new TextItem(m * 60000 + s * 1000 + ms, text);
        } else {
            return null;
        }
    }

    @WithTryCatchRuntime
    private static long timeParse(String time) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(timeParsePoint, null, null, time);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {time, joinPoint};
        return aspectinternal.ArgConverter.unboxLong(aspect.excuteWithTryCatch(new TimeParseTask(args).linkJoinPoint(65536)));
    }

    /**
     * Returns 0 for null, for empty text, or for any non-digit character, including a sign or a
     * decimal point, so "-1" and "1.5" both give 0.
     */
    public static final long timeParseBody(String str, JoinPoint joinPoint) {
        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
            return Long.parseLong(str);
        }
        return 0L;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw rethrow(t) as the end of a
        // branch.
        throw (T) thrown;
    }
}
