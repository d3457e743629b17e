package com.tencent.wxhld;

public final class R {
    private R() {
    }
}
