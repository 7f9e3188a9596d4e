/*
 * Callable type with three typed arguments, invoked directly through operator invoke.
 */
package app.functions

interface ThreeArgFunction<in A1, in A2, in A3, out R> : Function<R> {
    operator fun invoke(arg1: A1, arg2: A2, arg3: A3): R
}
