/*
 * Callable type with seven typed arguments, invoked directly through operator invoke.
 */
package app.functions

interface SevenArgFunction<in A1, in A2, in A3, in A4, in A5, in A6, in A7, out R> : Function<R> {
    operator fun invoke(arg1: A1, arg2: A2, arg3: A3, arg4: A4, arg5: A5, arg6: A6, arg7: A7): R
}
