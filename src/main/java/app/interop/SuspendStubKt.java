package app.interop;

import kotlin.y0_2;

import org.jetbrains.annotations.Nullable;

public final class SuspendStubKt {

   
    @y0_2
    public static final @Nullable Object stub(@Nullable Object block) {
        return null;
    }
    
}
