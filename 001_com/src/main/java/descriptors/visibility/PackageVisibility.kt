/*
 * Defines a package-level visibility that ranks above private and below any other visibility. It
 * displays as public with a package marker and normalizes to protected.
 */
package descriptors.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    /**
     * Identity gives 0; a private visibility gives 1 (this one is wider); any other, such as
     * Protected, gives -1.
     */
    override fun compareTo(visibility: Visibility): Int? = when {
        this === visibility -> 0
        Visibilities.INSTANCE.isPrivate(visibility) -> 1
        else -> -1
    }

    override fun getInternalDisplayName(): String = "public/*package*/"

    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
