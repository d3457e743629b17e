package ext

/**
 * The text taken further from the cursor joined to this part: [outer] comes first, so
 * before.concat(beforeTake) reads beforeTake + before and afterTake.concat(after) reads
 * after + afterTake, in document order both times.
 */
fun CharSequence.concat(outer: CharSequence): CharSequence = StringBuilder(outer).append(this)
