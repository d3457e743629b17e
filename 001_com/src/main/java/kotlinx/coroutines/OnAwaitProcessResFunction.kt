/*
 * Singleton that stands in for a three-argument function, with JobSupport as owner and the
 * method's JVM descriptor kept by the superclass.
 */
package kotlinx.coroutines

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to JobSupport.onAwaitInternalProcessResFunc
internal object OnAwaitProcessResFunction : FunctionReferenceImpl(3, JobSupport::class.java,
    "onAwaitInternalProcessResFunc", "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0),
    (JobSupport, Any?, Any?) -> Any? {
    /**
     * The first argument acts as receiver, and the result comes back unchanged.
     */
    override fun invoke(p1: JobSupport, p2: Any?, p3: Any?): Any? = p1.onAwaitInternalProcessResFunc(p2, p3)
}
