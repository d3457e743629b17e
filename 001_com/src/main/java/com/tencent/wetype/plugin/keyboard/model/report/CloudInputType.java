/*
 * Enumerates the kinds of timing event that are reported, each tied to a fixed int type from 0 to
 * 9 that getType returns.
 */
package com.tencent.wetype.plugin.keyboard.model.report;

/* 耗时上报类型 */
public enum CloudInputType {
    STATIC_LIB_INIT(0),
    FIRST_INPUT(1),
    CLOUD_INPUT(2),
    CLOUD_ASSOCIATE(3),
    CLOUD_CORRECT(4),
    PENDING_UPDATE(5),
    PENDING_DELETE_UPDATE(6),
    BOOK_MUSIC(7),
    CUSTOM_PHRASE(8),
    LOCAL_CLOUD_INPUT_DIFF(9);

    private final int type;

    CloudInputType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
