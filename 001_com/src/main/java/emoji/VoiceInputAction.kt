package emoji

/** The voice input actions of the reports: app.beltalio's enum. */
typealias VoiceInputAction = app.beltalio.VoiceInputAction
