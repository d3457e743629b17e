/*
 * Always throws a RuntimeException; the function has no other path.
 */
package com.tencent.wetype.plugin.hld.model

suspend fun onCloudGeneralSearchResultAction() {
    throw java.lang.RuntimeException("OnCloudGeneralSearchResult call, but param cloudCandidate is null!!!")
}
