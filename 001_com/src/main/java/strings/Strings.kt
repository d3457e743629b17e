package strings

import android.content.Context

/** A string resource read from the given context. */
fun loadString(context: Context, id: Int): String = context.getString(id)
