package com.tencent.wetype.plugin.hld.reactnative.activity

/** The scenes of the React Native chat pages: see ChatScene. */
typealias ReactScene = ChatScene
