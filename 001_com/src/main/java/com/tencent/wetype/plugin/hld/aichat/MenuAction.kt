package com.tencent.wetype.plugin.hld.aichat

/**
 * What was picked in an AI action menu: the action's type string and how the choice ended.
 */
class MenuAction(val actionId: String, val state: ChatOutcome)
