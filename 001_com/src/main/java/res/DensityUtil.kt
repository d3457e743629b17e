package res

/** Density conversions and resource reads: see display.DensityUtil. */
typealias DensityUtil = display.DensityUtil
