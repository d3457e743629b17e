/*
 * Collection helpers: merge unions two collections without duplicates, and nonEmptyScopes drops
 * null and empty scopes.
 */
package util.scopes

import kotlin.reflect.jvm.internal.impl.utils.SmartList
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

internal fun <T> merge(receiver_internal: Collection<T>?, other: Collection<T>): Collection<T>? {
    if (other.isEmpty()) {
        return receiver_internal
    } else if (receiver_internal == null) {
        return other
    } else if (receiver_internal is LinkedHashSet) {
        receiver_internal.addAll(other)
        return receiver_internal
    } else {
        // Otherwise a copy is made, so [a, b] merged with [b, c] gives {a, b, c} in first-seen
        // order.
        val result = LinkedHashSet(receiver_internal)
        result.addAll(other)
        return result
    }
}

internal fun Iterable<MemberScope?>.nonEmptyScopes(): SmartList<MemberScope> {
    val list = SmartList<MemberScope>()
    for (i in this) {
        if (i === null) {
            //no op
        } else if (i === MemberScope.Empty.INSTANCE) {
            //no op
        } else {
            list.add(i)
        }
    }
    return list
}
