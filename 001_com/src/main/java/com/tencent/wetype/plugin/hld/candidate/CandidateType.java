/*
 * Distinguishes image candidates from text candidates, with no extra data.
 */
package com.tencent.wetype.plugin.hld.candidate;

public enum CandidateType {
    Image,
    Text
}
