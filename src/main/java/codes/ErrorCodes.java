/*
 * Four public integer error code constants, fixed at compile time.
 */
package codes;

/**
 * 错误码
 */
public class ErrorCodes {

    public static final int CODE_FIRST = 10001;

    public static final int CODE_SECOND = 10002;

    public static final int CODE_THIRD = 10010;

    public static final int CODE_FOURTH = 10009;
}
