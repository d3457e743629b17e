package base

/** The app's logger: see app.log.Logger2. */
typealias ImeLog = app.log.Logger2
