/*
 * Static helpers that wrap each Java primitive in its wrapper object, one method per primitive
 * type. All are annotated NotNull, because boxing a primitive never yields null.
 */
package app.interop;

import kotlin.SinceKotlin;
import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

/**
 * Boxing helpers for primitive values.
 */
public final class PrimitiveBoxingKt {
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static final Byte boxByte(byte value) {
       // Uses autoboxing, which calls Byte.valueOf, so the same cached instance comes back for any
       // given byte value.
       return value;
    }

    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static final Short boxShort(short value) {
        // Uses the constructor, so each call allocates a new Short rather than a cached one.
        // Compare results with equals, not ==.
        return new Short(value);
     }

    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static final Integer boxInt(int value) {
        return  new Integer(value);
    }

    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static final Long boxLong(long value) {
        return new Long(value);
     }

    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static final Float boxFloat(float value) {
        return new Float(value);
     }
    
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static final Double boxDouble(double value) {
        return new Double(value);
     }
    
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static final Character boxChar(char value) {
        return new Character(value);
     }
    
    
    @SinceKotlin(version = "1.3")
    @PublishedApi
    @NotNull
    public static final Boolean boxBoolean(boolean value) {
        // Autoboxing here yields Boolean.TRUE or Boolean.FALSE.
        return value;
     }
}
