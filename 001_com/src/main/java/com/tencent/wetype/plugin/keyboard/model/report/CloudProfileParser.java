/*
 * Turns a JSON cloud timing message into a cost report. It reads the object at text.msg, maps
 * cmd_id to a CloudInputType, and passes cost_ms and a comma-joined detail string to
 * ImeLogReporter.reportEventCost.
 */
package com.tencent.wetype.plugin.keyboard.model.report;

import app.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/* 解析云端耗时数据并上报 */
public final class CloudProfileParser {
    public static final CloudProfileParser INSTANCE = new CloudProfileParser();

    private CloudProfileParser() {
    }

    public final void parseAndReport(final String text) {
        if (text == null) {
            return;
        }
        ImeLogReporter imeReporter = ImeLogReporter.INSTANCE;
        // Nothing is parsed or reported while isTimestampRecent holds, so messages that arrive in
        // that window are dropped rather than kept for later.
        if (imeReporter.isTimestampRecent()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            final JSONObject msg = json.getJSONObject("text").getJSONObject("msg");
            final int cmdId = msg.getInt("cmd_id");
            CloudInputType cloudInputType;
            // cmd_id 1 and 2 both count as CLOUD_INPUT, and any id outside 1 to 4 returns without
            // reporting.
            if (cmdId == 1 || cmdId == 2) {
                cloudInputType = CloudInputType.CLOUD_INPUT;
            } else if (cmdId == 3) {
                cloudInputType = CloudInputType.CLOUD_ASSOCIATE;
            } else if (cmdId == 4) {
                cloudInputType = CloudInputType.CLOUD_CORRECT;
            } else {
                return;
            }
            final int cacheType = msg.getInt("cache_type");
            final int costMs = msg.getInt("cost_ms");
            // With cache_type 1, cost_ms 120 and svr_business_ms 80, the data string is
            // "1,120,80".
            final String data = cacheType + "," + costMs + "," + msg.getInt("svr_business_ms");
            imeReporter.reportEventCost(cloudInputType, costMs, data);
        } catch (JSONException e) {
            Logger2.error("CloudProfileParser", "parseAndReport: parse failed", e);
        }
    }
}
