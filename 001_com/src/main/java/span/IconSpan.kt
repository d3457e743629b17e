package span

/** An icon in text: Android's image span, aligned as the caller asks (1, the baseline). */
typealias IconSpan = android.text.style.ImageSpan
