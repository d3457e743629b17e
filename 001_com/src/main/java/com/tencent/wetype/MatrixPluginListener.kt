/*
 * Keeps Matrix's default issue handling and then logs each reported issue at debug level.
 */
package com.tencent.wetype

import android.content.Context
import com.tencent.matrix.plugin.DefaultPluginListener
import com.tencent.matrix.report.Issue
import app.log.Logger2

class MatrixPluginListener(context: Context) : DefaultPluginListener(context) {

    override fun onReportIssue(issue: Issue) {
        super.onReportIssue(issue)
        Logger2.debug("Matrix.ImePluginListener", "onReportIssue $issue")
    }
}
