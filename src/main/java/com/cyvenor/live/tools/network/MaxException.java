/*
 * Wraps any Throwable from a request in a checked exception that carries a string error code and a
 * JSON-escaped message. The private constructor picks the code from the cause's type. It takes the
 * message from the cause's own message for network and security failures, and from the full stack
 * trace for other types. newMaxException is the only way to create one from outside. The escaped
 * message can sit inside a JSON string literal without breaking its quoting.
 */
package com.cyvenor.live.tools.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.cyvenor.live.tools.toolkit.utils.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class MaxException extends Exception {

    private static final long serialVersionUID = 2859178377128983077L;

    /**
     * IOException类型错误
     */
    public static final String CODE_IOEXCEPTION = "-10000";
    /**
     * nullpointer 类型错误
     */
    public static final String CODE_NULLPOINTEREXCEPTION = "-10001";
    /**
     * json 解析错误
     */
    public static final String CODE_JSONEXCEPTION = "-10002";
    /**
     * Illegal
     */
    public static final String CODE_ILLEGALSTATEEXCEPTION = "-10003";
    /**
     * Socet 超时
     */
    public static final String CODE_SOCKETTIMEOUTEXCEPTION = "-10004";
    /**
     * IllegalArgument 类型错误
     */
    public static final String CODE_ILLEGALARGUMENTEXCEPTION = "-10005";
    /**
     * DNS解析失败
     */
    public static final String CODE_UNKOWNHOSTEXCEPTION = "-10006";
    /**
     * 连接失败
     */
    public static final String CODE_CONNECTEXCEPTION = "-10007";
    /**
     * 安全异常
     */
    public static final String CODE_SECURITYEXCEPTION = "-10008";
    /**
     * 其他异常类型
     */
    public static final String CODE_OTHER = "-20000";

    /**
     * 错误码
     */
    private final String mCode;
    /**
     * 错误信息
     */
    private String mMessage;

    /**
     * Order matters: SocketTimeoutException, UnknownHostException and ConnectException are all
     * IOException subclasses, so they are tested before the generic IOException branch. For
     * example, a ConnectException gets "-10007", not "-10000".
     */
    private MaxException(Throwable e) {
        super(e);
        // The default message is the whole stack trace; only the socket-timeout, security,
        // unknown-host and connect branches replace it with the short exception message.
        mMessage = "" +getStackTraceMessage(e);
        if (e instanceof SocketTimeoutException) {
            mCode = CODE_SOCKETTIMEOUTEXCEPTION;
            mMessage = e.getMessage();
        } else if (e instanceof SecurityException) {
            mCode = CODE_SECURITYEXCEPTION;
            mMessage = e.getMessage();
        } else if (e instanceof UnknownHostException) {
            mCode = CODE_UNKOWNHOSTEXCEPTION;
            mMessage = e.getMessage();
        } else if (e instanceof ConnectException) {
            mCode = CODE_CONNECTEXCEPTION;
            mMessage = e.getMessage();
        } else if (e instanceof NullPointerException) {
            mCode = CODE_NULLPOINTEREXCEPTION;
        } else if (e instanceof JSONException) {
            mCode = CODE_JSONEXCEPTION;
        } else if (e instanceof IllegalStateException) {
            mCode = CODE_ILLEGALSTATEEXCEPTION;
        } else if (e instanceof IllegalArgumentException) {
            mCode = CODE_ILLEGALARGUMENTEXCEPTION;
        } else if (e instanceof IOException) {
            mCode = CODE_IOEXCEPTION;
        } else {
            mCode = CODE_OTHER;
        }
        // A cause with no message falls back to getLocalizedMessage, which by default returns
        // getMessage, so the message can stay null.
        if (TextUtils.isEmpty(mMessage)) {
            mMessage = e.getLocalizedMessage();
        }
        // Null or empty messages are left as they are; all others are escaped.
        if (!TextUtils.isEmpty(mMessage)) {
            mMessage = string2Json(mMessage).toString();
        }
    }

    /**
     * Prints the stack trace into an in-memory stream and returns "" if printing fails; both
     * streams are closed either way.
     */
    private String getStackTraceMessage(Throwable e) {
        ByteArrayOutputStream out = null;
        PrintStream stream = null;
        try {
            out = new ByteArrayOutputStream();
            stream = new PrintStream(out);
            e.printStackTrace(stream);
            stream.flush();
            return out.toString();
        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            IoUtils.close(out);
            IoUtils.close(stream);
        }
        return "";
    }

    /**
     * Escapes quote, backslash, forward slash, backspace, form feed, newline, carriage return and
     * tab. For example, a"b/c followed by a newline becomes a\"b\/c\n. Other characters, including
     * other control characters, are copied unchanged, and null or empty input gives "".
     */
    static String string2Json(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '/':
                    sb.append("\\/");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * A null cause throws NullPointerException at once rather than building an exception without a
     * code.
     */
    public static MaxException newMaxException(Throwable ex) {
        if (ex == null) {
            throw new NullPointerException("ex is null");
        }
        MaxException e = new MaxException(ex);
        return e;
    }

    /**
     * Always one of the CODE_ constants and never null, because every constructor branch assigns
     * it.
     */
    public String getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMessage;
    }
}
