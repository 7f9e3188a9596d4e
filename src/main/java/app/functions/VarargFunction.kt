/*
 * Callable type taking any number of untyped arguments, whose implementer must report its arity.
 */
package app.functions

import kotlin.jvm.internal.FunctionBase

interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    override val arity: Int

    operator fun invoke(vararg args: Any?): R
}
