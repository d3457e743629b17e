/*
 * Defines a protected-and-package visibility that normalizes to protected. It ranks above private,
 * below other visibilities, and is left unordered against Internal.
 */
package descriptors.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility :
    Visibility("protected_and_package", true) {
    /**
     * Equality is checked first, then Internal returns null before the private test. So Public
     * gives -1, Private gives 1 and Internal gives null.
     */
    override fun compareTo(visibility: Visibility): Int? = when {
        this == visibility -> 0
        // Not comparable with Internal, so this pair stays unordered.
        visibility === Visibilities.Internal.INSTANCE -> null
        Visibilities.INSTANCE.isPrivate(visibility) -> 1
        else -> -1
    }

    override fun getInternalDisplayName(): String = "protected/*protected and package*/"

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
