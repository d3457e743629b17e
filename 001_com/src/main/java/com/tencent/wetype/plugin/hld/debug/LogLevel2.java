/*
 * Lists three log levels: INFO, WARNING and ERROR.
 */
package com.tencent.wetype.plugin.hld.debug;

public enum LogLevel2 {
    INFO,
    WARNING,
    ERROR
}
