package app.result

/**
 * Two values, as Kotlin's own Pair holds them.
 */
typealias Pair2<A, B> = Pair<A, B>
