/*
 * Callable type with a single typed argument, invoked directly through operator invoke.
 */
package app.functions

interface OneArgFunction<in A1, out R> : Function<R> {
    operator fun invoke(arg1: A1): R
}
