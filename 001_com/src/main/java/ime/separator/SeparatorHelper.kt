/*
 * Lazily builds two patterns from the separator string resource: one accepts whole strings made
 * only of ASCII letters, digits and those characters, and the other matches the resource text
 * itself.
 */
package ime.separator

import android.annotation.SuppressLint
import android.view.View
import app.log.AppContext2
import com.tencent.wetype.plugin.resources.StringIds
import java.util.regex.Pattern

@SuppressLint("StaticFieldLeak")
object SeparatorHelper {

    private val separatorPattern by lazy { Pattern.compile("^[a-zA-Z0-9${AppContext2.getContext().getString(StringIds.wxime_separator)}]+\$") }

    private val separatorRegex by lazy { Pattern.compile(AppContext2.getContext().getString(StringIds.wxime_separator)).toRegex() }

    fun onSeparatorChanged(view: View?, before: CharSequence?, after: CharSequence?) {
    }
}
