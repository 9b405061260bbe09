/*
 * Calls Canvas.save(int) with MATRIX_SAVE_FLAG through reflection; the static block looks both up
 * once at class load, and save reuses the cached Method.
 */
package com.rallerel.oversea.lansaza.entity.svg;

import android.graphics.Canvas;

import java.lang.reflect.Method;

public class CanvasReflector {
    public static final int matrixSaveFlag;
    public static final Method saveMethod;

    static {
        // Look up the flag and method for saving a copy of the current transform matrix
        try {
            matrixSaveFlag = (Integer) Canvas.class.getField("MATRIX_SAVE_FLAG").get(null);
            saveMethod = Canvas.class.getMethod("save", int.class);
        } catch (Throwable e) {
            // A failure here aborts class initialization, so every later use of this class fails
            // as well.
            throw propagate(e);
        }
    }

    public static void save(Canvas canvas, int flag) {
        try {
            // Exceptions thrown by save itself arrive wrapped in InvocationTargetException, which
            // is what propagates.
            saveMethod.invoke(canvas, flag);
        } catch (Throwable e) {
            throw propagate(e);
        }
    }

    public static RuntimeException propagate(Throwable throwable) {
        if (throwable == null) throw new NullPointerException("t");
        CanvasReflector.<RuntimeException>sneakyThrow(throwable);
        // Never reached, since sneakyThrow always throws; the return type lets callers write throw
        // propagate(e).
        return null;
    }

    public static <T extends Throwable> T sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
