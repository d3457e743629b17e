package app

import app.log.StringUtils

/** A byte count as B, KB, MB or GB, as [StringUtils.formatSize] writes it. */
fun Long.toSizeString(): String = StringUtils.formatSize(this)
