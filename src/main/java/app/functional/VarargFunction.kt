/*
 * Function type that exposes its arity and can be called with an arbitrary argument array.
 */
package app.functional

import kotlin.jvm.internal.FunctionBase

@SinceKotlin(version = "1.3")
interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    override val arity: Int

    fun invokeVararg(vararg args: Any?): R
}
