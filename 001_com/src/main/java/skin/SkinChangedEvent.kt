package skin

import com.tencent.wetype.plugin.hld.skin.SkinType

/** Posted on the EventBus once the current skin has changed; skin is the new one. */
data class SkinChangedEvent(val skin: SkinType)
