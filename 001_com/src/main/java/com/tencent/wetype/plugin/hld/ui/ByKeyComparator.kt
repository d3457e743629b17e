/*
 * Orders BundleFileInfo entries by bundleName. Any other element type fails the cast with
 * ClassCastException.
 */
package com.tencent.wetype.plugin.hld.ui

import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleManager

class ByKeyComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as BundleManager.BundleFileInfo).bundleName, (o2 as BundleManager.BundleFileInfo).bundleName)
    }
}
