/*
 * Builds the createSession log text from its three arguments only when invoked. A null source or
 * action type prints as null.
 */
package com.tencent.wetype.plugin.hld.model

private class CreateSessionLogMessage(
    private val ifReDecideDictConfig: Boolean,
    private val preloadCreateSource: String?,
    private val actionType: Int?,
) : () -> String {

    override fun invoke(): String {
        return "createSession ifReDecideDictConfig:$ifReDecideDictConfig" +
            " preloadCreateSource:" + preloadCreateSource +
            " actionType:" + actionType
    }
}
