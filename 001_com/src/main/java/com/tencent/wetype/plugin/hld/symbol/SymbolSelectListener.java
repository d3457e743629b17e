/*
 * Notified with a chosen symbol string and its boxed integer index.
 */
package com.tencent.wetype.plugin.hld.symbol;

public interface SymbolSelectListener {
    void onSymbolSelected(String symbol, Integer index);
}
