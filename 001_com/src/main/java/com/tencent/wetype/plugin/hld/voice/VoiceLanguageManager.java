/*
 * A singleton that keeps the current voice-input dialect list and reads supported dialect codes
 * from feature config. The list is first read from FeatureUtil when the class loads. A listener
 * registered in the static block reloads it whenever ImeFeatureMgr reports a feature update, so
 * getDialects returns whatever the latest reload produced. Supported codes are parsed fresh on
 * every call from a comma-separated config string.
 */
package com.tencent.wetype.plugin.hld.voice;

import java.util.ArrayList;
import java.util.List;

import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener;
import com.tencent.wetype.plugin.hld.feature.FeatureUtil;
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr;
import com.tencent.wetype.plugin.hld.utils.TagProvider;
import com.tencent.wetype.plugin.hld.utils.WxImeLogKt;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class VoiceLanguageManager implements TagProvider {
    public static final VoiceLanguageManager INSTANCE = new VoiceLanguageManager();

    private static final FeatureUpdateListener featureListener = new FeatureUpdateListener() {

        @Override
        public void onFeatureUpdate() {
            VoiceLanguageManager.INSTANCE.updateDialects();
        }
    };

    /**
     * Static initializers run in textual order, so this first load happens before the static block
     * registers the listener.
     */
    private static List<VoiceInputDialectInfo> dialects = FeatureUtil.INSTANCE.getVoiceDialectInfoList();

    @Override
    public String getTAG() {
        return "ImeVoiceLanguageMgr";
    }

    private VoiceLanguageManager() {

    }

    static {
        ImeFeatureMgr.INSTANCE.addCallback(featureListener);
    }

    private final void updateDialects() {
        WxImeLogKt.warn(this, "updateVoiceDialectInfo");
        
        // The field is replaced as a whole, so a list a caller already holds keeps its old
        // contents.
        dialects = FeatureUtil.INSTANCE.getVoiceDialectInfoList();
    }

    public final List<VoiceInputDialectInfo> getDialects() {
        return dialects;
    }
    
    public final List<String> getSupportedDialectCodes() {
        // A missing or blank config value trims to empty and yields an empty list.
        CharSequence dialectList = StringsKt.trim((CharSequence) ImeFeatureMgr.INSTANCE.getString("voice_input_support_dialect_list", "")).toString();

        if (dialectList.length() == 0) {
            return CollectionsKt.emptyList();
        } else {
            String[] delimiters = new String[]{","};
            // For example, "a, ,b" splits into "a", " " and "b"; each is trimmed and the empty one
            // is dropped, giving [a, b].
            Iterable parts = StringsKt.split(dialectList, delimiters, false, 0);
            List<String> trimmed = new ArrayList<>();
            for (Object part : parts) {
                trimmed.add(StringsKt.trim((CharSequence) part).toString());
            }

            List<String> codes = new ArrayList<>();
            for (String code : trimmed) {
                if ((code.length() > 0)) {
                    codes.add(code);
                }
            }

            return codes;
        }
    }

    /**
     * Always reports support, whatever the config holds.
     */
    public final boolean isDialectSupported(){
        return true;
    }
}
