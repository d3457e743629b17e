/*
 * Declares an empty final class with no fields or methods.
 */
package app.beltalio;

public final class UnusedEmojiMessageB {
}
