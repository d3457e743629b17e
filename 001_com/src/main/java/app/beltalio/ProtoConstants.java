/*
 * Holds an empty final class with no members or constants.
 */
package app.beltalio;

public final class ProtoConstants {
}
