/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.tencent.wetype.pb;

public final class ReservedMarkerB3 {
}
