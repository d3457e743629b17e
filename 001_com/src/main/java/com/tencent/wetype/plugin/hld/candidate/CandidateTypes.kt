package com.tencent.wetype.plugin.hld.candidate

/**
 * The engine's candidate list types: 0 while letters are composing, 1 for the association words
 * offered once nothing is composing.
 */
object CandidateTypes {
    fun isAssociateType(type: Int): Boolean = type == 1
}
