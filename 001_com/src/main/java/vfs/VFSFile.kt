package vfs

/** A file of the device: java.io.File. */
typealias VFSFile = java.io.File
