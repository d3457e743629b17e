/*
 * Callback receiving a list of syllables.
 */
package com.tencent.wetype.plugin.ime.alternative;

import com.tencent.wxhld.info.Syllable;

import java.util.ArrayList;

public interface SyllableListener {
    void onSyllables(ArrayList<Syllable> syllables);
}
