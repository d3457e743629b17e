// Stand-in for the maker's performance-monitoring SDK: default plugin listener, logs each issue.
package com.tencent.matrix.plugin;

import android.content.Context;
import android.util.Log;

import com.tencent.matrix.report.Issue;

public class DefaultPluginListener implements PluginListener {
    public DefaultPluginListener(Context context) {
    }

    @Override
    public void onReportIssue(Issue issue) {
        Log.i("PluginListener", "report issue " + issue);
    }
}
