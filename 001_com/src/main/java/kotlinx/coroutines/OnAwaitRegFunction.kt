/*
 * Singleton usable as a three-argument function returning Unit, with arity 3, JobSupport as owner,
 * the method name and its JVM descriptor held by the superclass.
 */
package kotlinx.coroutines

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.selects.SelectInstance

// Function reference to JobSupport.onAwaitInternalRegFunc
internal object OnAwaitRegFunction : FunctionReferenceImpl(3, JobSupport::class.java,
    "onAwaitInternalRegFunc", "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0),
    (JobSupport, SelectInstance<*>, Any?) -> Unit {
    /**
     * The receiver is the first argument, and the select instance and extra value pass through
     * unchanged.
     */
    override fun invoke(p1: JobSupport, p2: SelectInstance<*>, p3: Any?) = p1.onAwaitInternalRegFunc(p2, p3)
}
