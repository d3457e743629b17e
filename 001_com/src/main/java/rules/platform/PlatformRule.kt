package rules.platform

import app.fieldrules.MergeAction
import app.merge.rules.MergeRule
import com.tencent.wetype.plugin.hld.model.migration.MigrationPlatform
import migration.MergeResult

/**
 * The "platform" field names the device a configuration came from; a merge always keeps this
 * device's own platform.
 */
class PlatformRule : MergeRule<String>() {

    override val TAG: String get() = "PlatformRule"

    override fun getTagName() = "platform"

    override fun defaultValue(): String = MigrationPlatform.ANDROID.value

    override fun mergeValues(
        oldValue: String?,
        newValue: String?,
        defaultValue: String?,
        localPlatform: String,
        remotePlatform: String
    ): MergeResult<String> = MergeResult(localPlatform, MergeAction.KEEP)
}
