package files

/** A file on the device: java.io.File. */
typealias ApkFile = java.io.File
