/*
 * Parses hexadecimal or decimal integers from the range [start, end) of a string and returns the
 * value with the index where parsing stopped, so a caller can continue from getEndIndex. Both
 * parsers stop at the first character that is not a digit. They return null on an empty range,
 * when no digits are found, or on overflow.
 */
package com.rallerel.oversea.lansaza.entity.svg;

/**
 * A generic return type used when parsing numbers.
 */
public class ParsedNumber
{
    public long value;
    public int endOfParse;

    public ParsedNumber(long value, int end)
    {
        this.value = value;
        this.endOfParse = end;
    }


    public int getEndIndex()
    {
        return endOfParse;
    }


    public int toInt()
    {
        // A truncating cast: hex values above 0x7FFFFFFF come out negative, so "FFFFFFFF" yields
        // -1.
        return (int) value;
    }


    public static ParsedNumber parseHex(String value, int start, int end)
    {
        if (start >= end)
            return null;

        int i = start;

        long num = 0L;
        for (; i < end; i++) {
            char c = value.charAt(i);
            if (c >= '0' && c <= '9') {
                num = num*16 + (c - '0');
            } else if (c >= 'A' && c <= 'F') {
                num = num*16 + 10 + (c - 'A');
            } else if (c >= 'a' && c <= 'f') {
                num = num*16 + 10 + (c - 'a');
            } else {
                break;
            }
            // Caps the value at 32 bits: "100000000" exceeds 0xFFFFFFFF after its ninth digit and
            // returns null.
            if (num > 0xFFFFFFFFL)
                return null;
        }

        // No hex digit at start, as in "xyz", means null.
        if (i == start)
            return null;

        return new ParsedNumber(num, i);
    }


    public static ParsedNumber parseInt(String value, int start, int end, boolean canBeNeg)
    {
        if (start >= end)
            return null;

        int i = start;

        boolean isNegative = false;
        // A sign is accepted only when canBeNeg; otherwise a leading '+' or '-' stops the digit
        // loop at once, and the method returns null.
        if (canBeNeg) {
            char firstChar = value.charAt(i);
            if (firstChar == '+') {
                i++;
            } else if (firstChar == '-') {
                isNegative = true;
                i++;
            }
        }
        int digitsStart = i;

        long num = 0L;
        for (; i < end; i++) {
            char c = value.charAt(i);
            if (c >= '0' && c <= '9') {
                // Negatives accumulate downward, so "-2147483648" fits exactly, while "2147483648"
                // trips the MAX_VALUE check and returns null.
                if (isNegative) {
                    num = num*10 - (c - '0');
                    if (num < Integer.MIN_VALUE)
                        return null;
                } else {
                    num = num*10 + (c - '0');
                    if (num > Integer.MAX_VALUE)
                        return null;
                }
            } else {
                break;
            }
        }

        // A lone sign such as "-" leaves no digits, so it also yields null.
        if (i == digitsStart)
            return null;

        return new ParsedNumber(num, i);
    }

}
