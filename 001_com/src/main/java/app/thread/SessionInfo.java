package app.thread;

/**
 * What a tracer's onRecord is told about the run it records. No tracer in the app reads it, so it
 * carries nothing yet.
 */
public final class SessionInfo {
}
