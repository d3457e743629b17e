/*
 * Maps each update outcome to a string code from "1" to "7" in declaration order, read through
 * getValue.
 */
package com.tencent.wetype.plugin.hld.model;

public enum UpdateResult {

    Success("1"),

    CDNFail("2"),

    DecryptFail("3"),

    CompressFail("4"),

    PatchMergeFail("5"),

    CopyFail("6"),

    NoWifi("7");

    private final String value;

    UpdateResult(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
