package com.rallerel.oversea.lansaza.entity.svg;

/**
 * Helper class for parsing a float from part of a string.
 */
public class FloatParser
{

    public FloatParser() {
    }


    /**
     * Index just past the last consumed character. parseFloat sets it even when it returns NaN.
     */
    public int pos;


    public int getPos()
    {
        return pos;
    }


    /**
     * powersOf10[n] is 10 to the power n, so exponent can index it directly.
     */
    public static final float[] powersOf10 = {  // 1e00 to 1e38 inclusive
            1e00f, 1e01f, 1e02f, 1e03f, 1e04f, 1e05f, 1e06f, 1e07f, 1e08f, 1e09f,
            1e10f, 1e11f, 1e12f, 1e13f, 1e14f, 1e15f, 1e16f, 1e17f, 1e18f, 1e19f,
            1e20f, 1e21f, 1e22f, 1e23f, 1e24f, 1e25f, 1e26f, 1e27f, 1e28f, 1e29f,
            1e30f, 1e31f, 1e32f, 1e33f, 1e34f, 1e35f, 1e36f, 1e37f, 1e38f };

    public static final float[] negPowersOf10 = {  // 1e-00 to 1e-38 inclusive
            1e-00f, 1e-01f, 1e-02f, 1e-03f, 1e-04f, 1e-05f, 1e-06f, 1e-07f, 1e-08f, 1e-09f,
            1e-10f, 1e-11f, 1e-12f, 1e-13f, 1e-14f, 1e-15f, 1e-16f, 1e-17f, 1e-18f, 1e-19f,
            1e-20f, 1e-21f, 1e-22f, 1e-23f, 1e-24f, 1e-25f, 1e-26f, 1e-27f, 1e-28f, 1e-29f,
            1e-30f, 1e-31f, 1e-32f, 1e-33f, 1e-34f, 1e-35f, 1e-36f, 1e-37f, 1e-38f };

    /*
       Parses a float starting at 'start' and stops at the first character that cannot be part of it.
       Afterwards 'pos' points just past the parsed text.
       Returns NaN if no number can be parsed.
    */
    public float parseFloat(String value, int start, int strlen)
    {
        // Reset before any early return, so pos never keeps a value from an earlier call.
        pos = start;
        if (start >= strlen)
            return Float.NaN;

        // Extract the sign
        boolean isNegExponent = false;
        boolean isNegative = false;
        char firstChar = value.charAt(start);
        if (firstChar == '+') {
            pos++;
        } else if (firstChar == '-') {
            pos++;
            isNegative = true;
        }
        int digitsStart = pos;

        // The digits are collected as an integer mantissa and the exponent is applied separately.

        long mantissa = 0L; // Use a long so we have an extended range to avoid overflow
        int mantissaSize = 0;
        int exponent = 0;
        int significantFigures = 0;
        int decimalPointPos = 0;
        boolean haveDecimalPoint = false;

        // Loop through the digits, building up the mantissa as an integer and saving the location of the decimal point.
        for (; pos < strlen; pos++) {
            char c = value.charAt(pos);
            // Leading zeros only bump a counter. Later zeros are held in exponent, so "1200" ends
            // with mantissa 12 and exponent 2.
            if (c == '0') {
                if (mantissaSize == 0) {
                    significantFigures++;  // Keep a count but don't fill the mantissa
                } else {
                    exponent++;  // Hold back zeros until a non-zero digit follows
                }
            } else if (c >= '1' && c <= '9') {
                int newSize = mantissaSize + exponent;
                // Move the held-back zeros into the mantissa
                for (; exponent > 0; exponent--) {
                    // 922337203685477580 is Long.MAX_VALUE / 10; multiplying anything larger by 10
                    // would overflow the long.
                    if (mantissa > 922337203685477580L)
                        return Float.NaN;
                    mantissa *= 10;
                }
                if (mantissa > 922337203685477580L)
                    return Float.NaN;
                mantissa = mantissa*10 + (c - '0');
                mantissaSize = newSize + 1;
                // Catches overflow from adding the final digit.
                if (mantissa < 0)
                    return Float.NaN;
            } else if (c == '.' && !haveDecimalPoint) {
                haveDecimalPoint = true;
                decimalPointPos = pos - digitsStart;
            } else {
                // Done parsing
                break;
            }
        }

        if (haveDecimalPoint && pos == decimalPointPos + 1)
            return Float.NaN;  // No digits after decimal point

        if (mantissaSize == 0) {
            // Only have zeros
            if (significantFigures == 0)
                return Float.NaN;
            // An all-zero input such as "000" is treated as a one-digit mantissa of 0, giving 0.0.
            mantissaSize = 1;
        }

        // Now 'exponent' tells us how many digits to *multiply by* to get the floating point value.

        if (haveDecimalPoint)
            exponent = decimalPointPos - significantFigures - mantissaSize;

        if (pos < strlen) {
            char expChar = value.charAt(pos);
            if (expChar == 'E' || expChar == 'e') {
                pos++;
                if (pos == strlen)
                    return Float.NaN;
                // Get the exponent sign (if any)
                boolean expectDigits = false;  // were we expecting to see exponent digits? If so, we quit on first non-digit
                char expSign = value.charAt(pos);
                if (expSign == '+') {
                    pos++;
                    expectDigits = true;
                } else if (expSign == '-') {
                    isNegExponent = true;
                    pos++;
                    expectDigits = true;
                } else {
                    switch (expSign) {
                        case '0':
                        case '1':
                        case '2':
                        case '3':
                        case '4':
                        case '5':
                        case '6':
                        case '7':
                        case '8':
                        case '9':
                            expectDigits = true;
                            break;
                    }
                }
                if (!expectDigits) {
                    // An 'e' followed by neither a sign nor a digit is left unconsumed, so pos
                    // points at it. A sign with no digits after it, as in "1e+", gives NaN
                    // instead.
                    pos--;
                } else {
                    // Get the exponent digits
                    int expStart = pos;
                    int expShift = 0;
                    for (; pos < strlen; pos++) {
                        char c = value.charAt(pos);
                        if (c >= '0' && c <= '9') {
                            if (expShift > 922337203685477580L)
                                return Float.NaN;
                            expShift = expShift*10 + (c - '0');
                        } else {
                            break;
                        }
                    }
                    if (pos == expStart)
                        return Float.NaN;  // No exponent digits
                    if (isNegExponent)
                        exponent -= expShift;
                    else
                        exponent += expShift;
                }
            }
        }

        // Apply the exponent to the mantissa
        int magnitude = mantissaSize + exponent;
        // Out-of-range magnitudes give NaN, not infinity or zero. A magnitude of at most 39 with
        // at least one mantissa digit keeps a positive exponent at or below 38, within powersOf10.
        if (magnitude <= 39 && magnitude >= -44) {
            float result = mantissa;
            if (mantissa != 0) {
                if (exponent > 0) {
                    result *= powersOf10[exponent];
                } else if (exponent < 0) {
                    if (exponent < -38) {
                        // Beyond the table: scale down by 1e-20 first
                        result = (float) (result * 1e-20);
                        exponent += 20;
                    }
                    result *= negPowersOf10[-exponent];
                }
            }
            // The sign is applied last, so "-0" yields -0.0f.
            return isNegative ? -result : result;
        }
        return Float.NaN;
    }
}
