package com.tencent.wetype.plugin.hld.rescenter

/** The stored resources by how they are fetched: dictionaries, or the other (normal) resources. */
enum class ResCategory {
    Dict,
    NormalRes,
    Unknown,
}
