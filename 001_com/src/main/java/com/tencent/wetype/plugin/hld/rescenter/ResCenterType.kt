package com.tencent.wetype.plugin.hld.rescenter

/** The two download pipelines: the normal resource list, and the new hot words dictionaries. */
enum class ResCenterType {
    Normal,
    NewHotDict,
}
