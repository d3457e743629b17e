/*
 * Two-valued choice, returned by Logger2's policy lookups, between discarding and recovering.
 */
package logging2;

public enum OnErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover
}
