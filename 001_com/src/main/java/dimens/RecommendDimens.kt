package dimens

/**
 * Design sizes of the stock recommendation card, before the keyboard's scale: margins and heights
 * for the layout helpers, and text sizes that the card multiplies by the scale into px. They
 * follow the other recommendation cards (24 side margins, 12 small gaps, 42/36 text).
 */
object RecommendDimens {
    const val containerHorizontalMargin = 24
    const val titleTopMargin = 12
    const val titleLeftMargin = 24
    const val headerTopMargin = 24
    const val nameLeftMargin = 12
    const val priceLayoutTopMargin = 12
    const val priceIconTopMargin = 6
    const val priceMoveBottomMargin = 6
    const val percentLeftMargin = 8

    const val titleTextSize = 36f
    const val priceTextSize = 60f
    const val priceMoveTextSize = 33f
    const val buttonTextSize = 36f

    const val itemHeight = 330
    const val upperPartHeight = 210
    const val bottomContainerHeight = 96
    const val priceIconHeight = 36
    const val priceIconWidth = 36
}
