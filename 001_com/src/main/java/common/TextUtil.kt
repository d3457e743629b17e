package common

/** The app's text helpers: see app.log.StringUtils. */
typealias TextUtil = app.log.StringUtils
