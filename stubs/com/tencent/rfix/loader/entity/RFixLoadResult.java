// Stand-in for the maker's hot-fix SDK: the result of loading a patch at start. The stand-in
// finds no patch, so nothing is loaded.
package com.tencent.rfix.loader.entity;

public class RFixLoadResult {
    /** Whether a patch was loaded at start: the stand-in has none to load. */
    public boolean isSuccess() {
        return false;
    }

    @Override
    public String toString() {
        return "LoadResult{no patch loaded}";
    }
}
