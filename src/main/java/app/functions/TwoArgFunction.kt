/*
 * Callable type with two typed arguments, invoked directly through operator invoke.
 */
package app.functions

interface TwoArgFunction<in A1, in A2, out R> : Function<R> {
    operator fun invoke(arg1: A1, arg2: A2): R
}
