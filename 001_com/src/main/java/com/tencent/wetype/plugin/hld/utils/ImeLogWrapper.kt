package com.tencent.wetype.plugin.hld.utils

/** The app's logger under the name the panels use: see app.log.Logger2. */
typealias ImeLogWrapper = app.log.Logger2
