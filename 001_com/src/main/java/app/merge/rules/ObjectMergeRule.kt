/*
 * Merges a whole settings object field by field through NestedFieldRegistry, keyed by the KClass
 * from getSetting. bindRule and addRule register per-field rules under that key through
 * registerRule and registerPreRule respectively. mergeValues calls prepare on every merge before
 * delegating to mergeNested.
 */
package app.merge.rules

import app.fieldrules.NestedFieldRegistry
import kotlin.reflect.KClass
import migration.MergeResult

abstract class ObjectMergeRule<T : Any> : MergeRule<T>() {

    abstract fun getSetting(): KClass<T>
    abstract fun prepare()

    override fun defaultValue(): T? {
        return null
    }

    protected fun bindRule(fieldName: String, rule: MergeRule<*>) {
        NestedFieldRegistry.registerRule(getSetting(), fieldName, rule)
    }

    open fun addRule(fieldName: String, rule: MergeRule<*>) {
        NestedFieldRegistry.registerPreRule(getSetting(), fieldName, rule)
    }

    override fun mergeValues(
        oldValue: T?,
        newValue: T?,
        defaultValue: T?,
        localPlatform: String,
        remotePlatform: String
    ): MergeResult<T> {
        // Runs on every merge, before the registry is read for this class.
        prepare()

        return NestedFieldRegistry.mergeNested(getSetting(), oldValue, newValue, defaultValue, localPlatform, remotePlatform)
    }
}
