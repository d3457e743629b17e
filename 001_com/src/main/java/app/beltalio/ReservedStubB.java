/*
 * Declares an empty final class with no declared fields or methods.
 */
package app.beltalio;

public final class ReservedStubB {
}
