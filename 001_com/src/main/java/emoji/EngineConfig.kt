package emoji

/**
 * The input engine's side of a request to the back end: its client_info is built from the
 * running build, device, dictionaries and keyboard (see toChatClientInfo).
 */
object EngineConfig
