/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.tencent.wetype.pb;

public final class PbStubTwentyNine {
}
