/*
 * Compares values by their own compareTo; reversing returns the reverse-order comparator.
 */
package util.comparison

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
  override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
