/*
 * Abstract CosCallback adding execute(current, total) and a Long lookup by key.
 */
package com.tencent.wetype.plugin.hld.cos;

public abstract class CosTask implements CosCallback {
    public abstract void execute(long current, long total);

    public abstract Long getValue(long key);
}
