package res

import android.content.Context

/** Density conversions and resource reads: see display.DensityUtil. */
typealias DensityUtil = display.DensityUtil

/** A string resource, as DensityUtil reads it. */
fun getString(context: Context, id: Int): String = DensityUtil.getString(context, id)
