/*
 * Declares a final class with no fields or methods of its own.
 */
package app.beltalio;

public final class ImeStatsConstants {
}
