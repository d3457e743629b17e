package io

/** The app's file helpers: see files.FileUtils. */
typealias FileUtils = files.FileUtils
