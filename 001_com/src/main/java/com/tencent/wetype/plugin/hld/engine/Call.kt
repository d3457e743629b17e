package com.tencent.wetype.plugin.hld.engine

/** One engine request, run on the engine dispatcher; invoke answers with the engine's result. */
internal interface Call<T> {
    suspend fun invoke(): T
}
