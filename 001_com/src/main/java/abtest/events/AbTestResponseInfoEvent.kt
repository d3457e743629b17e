/*
 * Carries an A/B experiment query response as a bus event, annotated with backPressureDrop = false
 * and a fixed TAG.
 */
package abtest.events

import com.tencent.wetype.pb.WtAbTest
import com.tencent.wetype.plugin.hld.bus.BackPressure
import com.tencent.wetype.plugin.hld.utils.TagProvider

@BackPressure(backPressureDrop = false)
data class AbTestResponseInfoEvent(
    val responseInfo: WtAbTest.AbExptQueryRsp
) : TagProvider {
    override val TAG: String
        get() = "AbTestResponseInfoEvent"
}
