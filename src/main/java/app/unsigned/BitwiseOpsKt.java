/*
 * Static byte and short versions of and, or, xor and inversion. Java widens each operand to int
 * with sign extension, applies the operator, and the cast keeps only the low 8 or 16 bits, so the
 * results match working on the raw bit patterns.
 */
package app.unsigned;

import app.util8.AccessorAnnotation;

import kotlin.SinceKotlin;

/**
 * 类BitwiseOpsKt 封装位运算
 *
 */
public final class BitwiseOpsKt {
    @AccessorAnnotation
    @SinceKotlin(version = "1.1")
    public static final byte andByte(byte b1, byte b2) {
        return (byte) (b1 & b2);
    }

    @AccessorAnnotation
    @SinceKotlin(version = "1.1")
    public static final short andShort(short s1, short s2) {
        return (short) (s1 & s2);
    }

    @AccessorAnnotation
    @SinceKotlin(version = "1.1")
    public static final byte invertByte(byte b) {
        // Example: b = 15 (0x0F) widens to 15, ~ gives -16, and the byte cast keeps 0xF0, which is
        // -16.
        return (byte) (~b);
    }

    @AccessorAnnotation
    @SinceKotlin(version = "1.1")
    public static final short invertShort(short s) {
        return (short) (~s);
    }

    @AccessorAnnotation
    @SinceKotlin(version = "1.1")
    public static final byte orByte(byte b1, byte b2) {
        return (byte) (b1 | b2);
    }

    @AccessorAnnotation
    @SinceKotlin(version = "1.1")
    public static final short orShort(short s1, short s2) {
        return (short) (s1 | s2);
    }

    @AccessorAnnotation
    @SinceKotlin(version = "1.1")
    public static final byte xorByte(byte b1, byte b2) {
        return (byte) (b1 ^ b2);
    }

    @AccessorAnnotation
    @SinceKotlin(version = "1.1")
    public static final short xorShort(short s1, short s2) {
        return (short) (s1 ^ s2);
    }
}
