/*
 * Compares values with the arguments swapped; reversing returns the natural-order comparator.
 */
package util.comparison

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
  override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
  override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
