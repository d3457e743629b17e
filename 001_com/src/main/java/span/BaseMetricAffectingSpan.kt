package span

import android.text.style.MetricAffectingSpan

/** The app's base for spans that change both how text is measured and how it is drawn. */
abstract class BaseMetricAffectingSpan : MetricAffectingSpan()
