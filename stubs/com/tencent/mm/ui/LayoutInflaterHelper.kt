// Stand-in for the host chat app's layout inflater helper: Android's LayoutInflater for a context.
package com.tencent.mm.ui

import android.content.Context
import android.view.LayoutInflater

object LayoutInflaterHelper {
    @JvmStatic
    fun from(context: Context): LayoutInflater = LayoutInflater.from(context)

    @JvmStatic
    fun getInflater(context: Context): LayoutInflater = LayoutInflater.from(context)
}
