package descriptors.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object ProtectedAndPackageVisibility :
    Visibility("protected_and_package", true) {
    /**
     * A null result means the two visibilities have no defined order.
     */
    override fun compareTo(visibility: Visibility): Int? = when {
        this == visibility -> 0
        // Not comparable with b_2, so this pair stays unordered.
        visibility === Visibilities.b_2 -> null
        Visibilities.isPrivate(visibility) -> 1
        else -> -1
    }

    override fun b(): String = "protected/*protected and package*/"

    override fun normalize(): Visibility = Visibilities.g_2
}
