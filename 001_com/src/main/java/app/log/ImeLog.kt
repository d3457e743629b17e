package app.log

/** The app's logger under the name some callers use: see Logger2. */
typealias ImeLog = Logger2
