/*
 * Singleton three-argument function object whose call reaches a JobSupport method, with arity 3,
 * owner class, name and JVM descriptor held by the superclass.
 */
package kotlinx.coroutines

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.selects.SelectInstance

// Function reference to JobSupport.registerSelectForOnJoin
internal object RegisterSelectForOnJoinFunction : FunctionReferenceImpl(3, JobSupport::class.java,
    "registerSelectForOnJoin", "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0),
    (JobSupport, SelectInstance<*>, Any?) -> Unit {
    // See JobSupport.registerSelectForOnJoin
    override fun invoke(p1: JobSupport, p2: SelectInstance<*>, p3: Any?) {
        // Because the receiver comes in as the first parameter, this one shared object works with
        // any JobSupport instance supplied at call time.
        p1.registerSelectForOnJoin(p2, p3)
    }
}
