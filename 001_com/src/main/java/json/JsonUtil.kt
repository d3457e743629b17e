/*
 * Renders a JSONObject as compact JSON text.
 */
package json

import org.json.JSONObject

object JsonUtil {
    fun toJsonString(json: JSONObject): String = json.toString()
}
