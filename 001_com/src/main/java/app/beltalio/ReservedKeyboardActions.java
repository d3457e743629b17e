/*
 * Declares an empty final class that holds no members and cannot be subclassed.
 */
package app.beltalio;

public final class ReservedKeyboardActions {
}
