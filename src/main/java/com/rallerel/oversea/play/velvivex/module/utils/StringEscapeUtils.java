/*
 * Provides two string helpers. escapeJavaString rewrites backslashes, double quotes and five
 * control characters as Java escape sequences. compressImageUrl hands its url and width to the
 * crash-handler aspect through CompressImageUrlInvoker, whose run calls compressImageUrlBody. The
 * join point's static part is built in the static block before any call.
 */
package com.rallerel.oversea.play.velvivex.module.utils;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopruntime.ArgConverter;

import aopreflect.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

public class StringEscapeUtils {
    public static JoinPoint.StaticPart compressImageUrlJoinPoint;

    public static String escapeJavaString(String str) {
        // Backslashes must be doubled first. If this step ran later, the backslashes added by the
        // other replacements would be doubled as well. A tab becomes the two characters \t. A null
        // str throws NullPointerException.
        str = str.replace("\\", "\\\\");
        str = str.replace("\b", "\\b");
        str = str.replace("\t", "\\t");
        str = str.replace("\n", "\\n");
        str = str.replace("\f", "\\f");
        str = str.replace("\r", "\\r");
        str = str.replace("\"", "\\\"");
        return str;
    }

    @WithTryCatchRuntime
    public static String compressImageUrl(final String url, final int width) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(compressImageUrlJoinPoint, null, null, url, ArgConverter.boxInt(width));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {url, ArgConverter.boxInt(width), joinPoint};
        return (String) aspect.excuteWithTryCatch(new CompressImageUrlInvoker(args).linkJoinPoint(65536));
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {

        JoinPointFactory helper = new JoinPointFactory("StringEscapeUtils.java",StringEscapeUtils.class);
        compressImageUrlJoinPoint = helper.makeStaticPart("method-execution",
                helper.makeMethodSignature("9", "compressImageUrl",
                        "com.rallerel.oversea.play.velvivex.module.utils.StringEscapeUtils",
                        "java.lang.String:int", "url:width", "",
                        "java.lang.String"),
                24);
    }

    // Body of compressImageUrl: appends a resize-to-webp query to image urls.
    public static final String compressImageUrlBody(final String s, final int i, final JoinPoint joinPoint) {
        // The suffix check is case-sensitive and looks at the very end of the string. For example,
        // "a.jpg" with width 200 gains
        // "?x-oss-process=image/resize,m_fixed,w_200,h_200/format,webp". "a.JPG", "a.jpg?v=1", an
        // empty string and null are all returned unchanged. The width is used for both w and h.
        if (s != null && !s.isEmpty() && (s.endsWith(".jpg") || s.endsWith(".png") || s.endsWith(".webp") || s.endsWith(".jpeg")))
            return s + "?x-oss-process=image/resize,m_fixed,w_" + i + ",h_" + i + "/format,webp";
        else {
            return s;
        }
    }

}
