/*
 * Closed set of Matrix modes with integer codes: 0 off, 1 battery only, 2 full.
 */
package com.tencent.wetype

sealed class MatrixMode(val value: Int) {
    object OnlyBattery : MatrixMode(1)

    // 全功能
    object FullBattery : MatrixMode(2)

    object Off : MatrixMode(0)
}
