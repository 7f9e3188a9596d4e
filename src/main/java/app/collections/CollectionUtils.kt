@file:JvmName("CollectionUtils")

package app.collections

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * Concatenates two collections. This method is optimized to return one of the two
 * collections if the other one is empty.
 */
fun <T> concat(initial: Collection<T>?, collection: Collection<T>): Collection<T>? {
    // May return an argument itself, and a LinkedHashSet initial is mutated. Callers must not
    // expect initial to stay unchanged.
    if (collection.isEmpty()) {
        // When the incoming collection is empty, we return one of the two original
        // collections.
        return initial
    } else if (initial == null) {
        // When the initial collection is null, we return the other one without copying it.
        return collection
    } else if (initial is LinkedHashSet) {
        // When the initial collection is a LinkedHashSet, we update it in place by
        // adding all the elements from the incoming collection without allocating a new collection object.
        initial.addAll(collection)
        return initial
    } else {
        // Otherwise we create a new LinkedHashSet
        // with all the elements from both of the arguments.
        val result = LinkedHashSet(initial)
        result.addAll(collection)
        return result
    }
}

/**
 * Returns a list containing non-empty scopes from the specified collection.
 */
fun listOfNonEmptyScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    val result = SmartList<MemberScope>()

    for (scope in scopes) {
        // This is an identity check, so only the shared Empty instance is skipped.
        if (scope == null || scope === MemberScope.Empty.INSTANCE) {
            continue
        }
        result.add(scope)
    }
    return result
}
