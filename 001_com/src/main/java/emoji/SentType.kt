package emoji

/** The sent-or-not flag of the reports: app.beltalio's enum. */
typealias SentType = app.beltalio.SentType
