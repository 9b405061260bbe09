/*
 * Wraps any throwable in a checked exception that carries a string error code and a JSON-escaped
 * message. newMaxException is the only way to build one: it rejects null and calls the private
 * constructor. The constructor picks the code from the throwable's class and builds the message,
 * falling back from the stack trace or exception message to the localized message. getCode and
 * getMsg then expose both, and the message is escaped by string2Json so it can sit inside a JSON
 * string value.
 */
package com.rallerel.mglive.basic.service.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.rallerel.mglive.basic.service.toolkit.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class MaxException extends Exception{

    public static final String CODE_IOEXCEPTION                  = "-10000";
    public static final String CODE_NULLPOINTEREXCEPTION         = "-10001";
    public static final String CODE_JSONEXCEPTION                = "-10002";
    public static final String CODE_ILLEGALSTATEEXCEPTION        = "-10003";
    public static final String CODE_SOCKETTIMEOUTEXCEPTION       = "-10004";
    public static final String CODE_ILLEGALARGUMENTEXCEPTION     = "-10005";
    public static final String CODE_UNKOWNHOSTEXCEPTION          = "-10006";
    public static final String CODE_CONNECTEXCEPTION             = "-10007";
    public static final String CODE_SECURITYEXCEPTION            = "-10008";
    public static final String CODE_OTHER                        = "-20000";

    /**
     * Not final, because the constructor overwrites it several times before it settles.
     */
    private String mMessage;

    /**
     * Assigned exactly once, by the if-else chain in the constructor.
     */
    private final String mCode;

    private MaxException(Throwable ex) {
        super(ex);
        // Starts as the full stack trace. The four network branches below replace it with the bare
        // exception message, and every other branch keeps the trace.
        mMessage = "" + getStackTraceMessage(ex);

        // Order matters: SocketTimeoutException, UnknownHostException and ConnectException are all
        // IOExceptions, so they are tested before the IOException branch. Otherwise they would all
        // get -10000. Example: a ConnectException yields -10007, while a FileNotFoundException
        // falls through to -10000.
        if (ex instanceof SocketTimeoutException) {
            mCode    = CODE_SOCKETTIMEOUTEXCEPTION;
            mMessage = ex.getMessage();
        }
        else if (ex instanceof SecurityException) {
            mCode    = CODE_SECURITYEXCEPTION;
            mMessage = ex.getMessage();
        }
        else if (ex instanceof UnknownHostException) {
            mCode    = CODE_UNKOWNHOSTEXCEPTION;
            mMessage = ex.getMessage();
        }
        else if (ex instanceof ConnectException) {
            mCode    = CODE_CONNECTEXCEPTION;
            mMessage = ex.getMessage();
        }
        else if (ex instanceof NullPointerException) {
            mCode = CODE_NULLPOINTEREXCEPTION;
        }
        else if (ex instanceof JSONException) {
            mCode = CODE_JSONEXCEPTION;
        }
        else if (ex instanceof IllegalStateException) {
            mCode = CODE_ILLEGALSTATEEXCEPTION;
        }
        else if (ex instanceof IllegalArgumentException) {
            mCode = CODE_ILLEGALARGUMENTEXCEPTION;
        }
        else if (ex instanceof IOException) {
            mCode = CODE_IOEXCEPTION;
        }
        else {
            mCode = CODE_OTHER;
        }
        // A network exception thrown with no message leaves mMessage null here. The localized
        // message is tried next, which by default is the same getMessage and may still be null.
        if (TextUtils.isEmpty(mMessage)) {
            mMessage = ex.getLocalizedMessage();
        }
        if (!TextUtils.isEmpty(mMessage)) {
            // Null or empty messages skip escaping and stay as they are.
            mMessage = string2Json(mMessage).toString();
        }
    }

    // Renders the full stack trace of the given throwable into a string
    private String getStackTraceMessage(Throwable ex) {
        ByteArrayOutputStream byteStream = null;
        PrintStream printStream = null;
        try {
            byteStream = new ByteArrayOutputStream();
            printStream = new PrintStream(byteStream);
            ex.printStackTrace(printStream);
            // Flushes before the bytes are read, so nothing buffered in the PrintStream is lost.
            printStream.flush();
            return byteStream.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // An empty result makes the initial message empty, so an exception that ends in a
            // branch without its own message later falls back to its localized message.
            return "";
        } finally {
            IoUtils.closeQuietly(byteStream);
            IoUtils.closeQuietly(printStream);
        }
    }

    /**
     * Escapes double quote, backslash and slash, and turns backspace, form feed, newline, carriage
     * return and tab into \b, \f, \n, \r and \t. Other characters, including other control
     * characters, are copied unchanged. Example: say "hi"/x becomes say \"hi\"\/x. A null or empty
     * input returns an empty string.
     */
    static String string2Json(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        StringBuffer bfSb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\"':
                    bfSb.append("\\\"");
                    break;
                case '\\':
                    bfSb.append("\\\\");
                    break;
                case '/':
                    bfSb.append("\\/");
                    break;
                case '\b':
                    bfSb.append("\\b");
                    break;
                case '\f':
                    bfSb.append("\\f");
                    break;
                case '\n':
                    bfSb.append("\\n");
                    break;
                case '\r':
                    bfSb.append("\\r");
                    break;
                case '\t':
                    bfSb.append("\\t");
                    break;
                default:
                    bfSb.append(c);
            }
        }
        return bfSb.toString();
    }

    public static MaxException newMaxException(Throwable ex) {
        if (ex == null) {
            // A null cause is rejected up front, because the constructor calls methods on it.
            throw new NullPointerException("ex is null");
        }
        return new MaxException(ex);
    }


    /**
     * One of the CODE_ constants, for example -10004 for a socket timeout or -20000 for an
     * unmatched type.
     */
    public String getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMessage;
    }
}
