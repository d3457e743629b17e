/*
 * Declares an empty final type with no fields or methods.
 */
package app.beltalio;

public final class EmptyMarker {
}
