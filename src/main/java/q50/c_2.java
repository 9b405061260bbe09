/*
 * Opt-in marked interface whose methods return g_2, h_2 and a_2 values, plus a nested helper that
 * calls d with a default kind when the flags say it was omitted.
 */
package q50;

import kotlin.SinceKotlin;
import kotlin.contracts.InvocationKind;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.3")
@f_2
@kotlin.internal.ContractsDsl
public interface c_2 {
    @NotNull
    @kotlin.internal.ContractsDsl
    g_2 a();

    @NotNull
    @kotlin.internal.ContractsDsl
    g_2 b(@Nullable Object value);

    @NotNull
    @kotlin.internal.ContractsDsl
    h_2 c();

    @NotNull
    @kotlin.internal.ContractsDsl
    <R> q50.a_2 d(@NotNull Function0<? extends R> lambda, @NotNull InvocationKind kind);

    /**
     * Shares its simple name with q50.a_2, so the outer type is written fully qualified in this
     * nested class.
     */
    final class a_2 {
        // Bit 2 of flags means the kind argument was omitted and defaults to UNKNOWN
        public static q50.a_2 a(c_2 receiver, Function0 lambda, InvocationKind kind, int flags, Object mask) {
            // A non-null mask throws UnsupportedOperationException before d is ever called.
            if (mask != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            }
            // With flags 3, 3 & 2 is 2, so UNKNOWN replaces kind; with flags 1, 1 & 2 is 0, so the
            // given kind is passed on.
            return receiver.d(lambda, (flags & 2) != 0 ? InvocationKind.UNKNOWN : kind);
        }
    }
}
