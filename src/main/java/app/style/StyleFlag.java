/*
 * Source-only int annotation that restricts values to thirteen single-bit constants, the powers of
 * two from 1 to 4096.
 */
package app.style;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * flag = true lets lint accept bitwise-OR combinations of the listed values wherever the
 * annotation is applied.
 */
@IntDef(
        flag = true,
        value = {
                StyleFlag.FLAG_1,
                StyleFlag.FLAG_2,
                StyleFlag.FLAG_4,
                StyleFlag.FLAG_8,
                StyleFlag.FLAG_16,
                StyleFlag.FLAG_32,
                StyleFlag.FLAG_64,
                StyleFlag.FLAG_128,
                StyleFlag.FLAG_256,
                StyleFlag.FLAG_512,
                StyleFlag.FLAG_1024,
                StyleFlag.FLAG_2048,
                StyleFlag.FLAG_4096
        }
)
@Retention(RetentionPolicy.SOURCE)
public @interface StyleFlag {
    // Each constant occupies its own bit, so any combination can be ORed and tested without
    // overlap.
    int FLAG_1 = 1;
    int FLAG_2 = 2;
    int FLAG_4 = 4;
    int FLAG_8 = 8;
    int FLAG_16 = 16;
    int FLAG_32 = 32;
    int FLAG_64 = 64;
    int FLAG_128 = 128;
    int FLAG_256 = 256;
    int FLAG_512 = 512;
    int FLAG_1024 = 1024;
    int FLAG_2048 = 2048;
    int FLAG_4096 = 4096;
}
