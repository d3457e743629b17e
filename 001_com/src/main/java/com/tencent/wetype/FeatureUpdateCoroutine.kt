/*
 * Stops battery and traffic monitoring: cancels both jobs, finishes and clears both composites,
 * then detaches and stops both plugins.
 */
package com.tencent.wetype

import com.tencent.matrix.Matrix

internal fun MatrixBoot.FeatureUpdateCoroutine() {
    foregroundChangeJob?.cancel()
    bgCompositeJob?.cancel()
    // Any Throwable silently ends the teardown, so fields after the failing step stay set.
    try {
        // composite
        bgComposite?.finish()
        bgComposite = null
        fgComposite?.finish()
        fgComposite = null

        Matrix.with().plugins.remove(trafficPlugin)
        Matrix.with().plugins.remove(batteryCanaryPlugin)

        trafficPlugin?.stop()
        trafficPlugin = null
        batteryCanaryPlugin?.stop()
        batteryCanaryPlugin = null
    } catch (e: Throwable) {
    }
}
