/*
 * Callable type with no arguments that returns R through operator invoke.
 */
package app.functions

interface ZeroArgFunction<out R> : Function<R> {
    operator fun invoke(): R
}
