/*
 * Mutable holder for one delivered entry named by key: raw response JSON, a switch or typed config
 * value, debug text, hit sub-task id and business content, nullable until set.
 */
package delivery

import cf.ConfigValueType
import org.json.JSONObject

class DeliveryData(val key: String) {
    var responseJsonString: String? = null

    var switchValue: Boolean? = null
    var configValue: String? = null
    var configValueType: ConfigValueType? = null

    var debugInfo: String = ""
    /**
     * Starts as "0" rather than null, so callers always read a non-null id.
     */
    var hitSubTaskId: String = "0"
    var bizContent: JSONObject? = null


    /**
     * Includes every field, raw response string too.
     */
    override fun toString(): String {
        return "RDeliveryData(key='$key'," +
                " responseJsonString=$responseJsonString, " +
                "switchValue=$switchValue, " +
                "configValue=$configValue, " +
                "configValueType=$configValueType, " +
                "debugInfo='$debugInfo', " +
                "hitSubTaskID='$hitSubTaskId', " +
                "bizContent='$bizContent')"
    }

}
