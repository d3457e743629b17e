/*
 * Declares five log levels whose ordinal order runs from LevelDebug to LevelNone.
 */
package logging2;

public enum LogLevel2 {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
