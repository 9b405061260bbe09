/*
 * Single-method contract that runs an action given a Context, an int and a no-argument Kotlin
 * callback.
 */
package app.tellato;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface ActionRunner {

    void runAction(@NotNull Context context, int login , @NotNull Function0<Unit> callback);

}
