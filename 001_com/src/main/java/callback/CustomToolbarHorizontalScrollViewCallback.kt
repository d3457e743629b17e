package callback

/** Told by S10CustomToolbarHorizontalScrollView which page it has snapped to. */
interface CustomToolbarHorizontalScrollViewCallback {
    fun onPageChanged(page: Int)
}
