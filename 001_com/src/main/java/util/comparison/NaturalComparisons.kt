package util.comparison

/**
 * Null-aware comparison of two [Comparable]s.
 *
 * Any instance of [Comparable] can also be compared with an object that's *null*. In this case the
 * non-null object is always considered to be greater.
 *
 * Note that *null* is only equal to *null* by this function.
 *
 */
public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
  // Identical references, including two nulls, compare equal.
  if (a === b) return 0
  // Null sorts before any non-null value.
  if (a == null) return -1
  if (b == null) return 1

  // a and b must be mutually comparable, otherwise compareTo throws ClassCastException.
  @Suppress("UNCHECKED_CAST")
  return (a as Comparable<Any>).compareTo(b)
}

/**
 * Returns a [Comparator] according to the natural order of its elements.
 *
 * All elements of the passed collection must implement the [Comparable] interface.
 *
 * To compare objects that do not implement [Comparable] use [compareBy], [Comparator { ... }][Comparator],
 * or any [Comparator] instance.
 *
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
