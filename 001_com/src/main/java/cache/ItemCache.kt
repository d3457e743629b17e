package cache

/** Items of a scrolling list kept by position, shared by its views until cleared. */
class ItemCache<T> : HashMap<Int, T>()
