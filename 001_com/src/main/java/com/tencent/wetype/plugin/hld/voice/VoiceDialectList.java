/*
 * A fixed table of the dialects voice input can offer. Each entry pairs a lowercase code with its
 * Chinese display name. The table is built once when the class loads and handed out by
 * getDialects.
 */
package com.tencent.wetype.plugin.hld.voice;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class VoiceDialectList {
    /**
     * Entries keep this order, so anything built from the list shows them in the same order.
     */
    private static final List<VoiceInputDialectInfo> DIALECTS = CollectionsKt.listOf(
            new VoiceInputDialectInfo("yueyu", "粤语"),
            new VoiceInputDialectInfo("northeast", "东北话"),
            new VoiceInputDialectInfo("tianjing", "天津话"),
            new VoiceInputDialectInfo("hebei", "河北话"),
            new VoiceInputDialectInfo("xining", "西宁话"),
            new VoiceInputDialectInfo("xian", "西安话"),
            new VoiceInputDialectInfo("zhengzhou", "郑州话"),
            new VoiceInputDialectInfo("taiyuan", "太原话"),
            new VoiceInputDialectInfo("yinchuan", "银川话"),
            new VoiceInputDialectInfo("lanzhou", "兰州话"),
            new VoiceInputDialectInfo("sichuan", "四川话"),
            new VoiceInputDialectInfo("guiyang", "贵阳话"),
            new VoiceInputDialectInfo("wuhan", "武汉话"),
            new VoiceInputDialectInfo("shanghai", "上海话"),
            new VoiceInputDialectInfo("hangzhou", "杭州话"),
            new VoiceInputDialectInfo("suzhou", "苏州话"),
            new VoiceInputDialectInfo("nanjing", "南京话"),
            new VoiceInputDialectInfo("nanchang", "南昌话"),
            new VoiceInputDialectInfo("hefei", "合肥话"),
            new VoiceInputDialectInfo("changsha", "长沙话"),
            new VoiceInputDialectInfo("kunming", "昆明话"),
            new VoiceInputDialectInfo("jinan", "济南话"),
            new VoiceInputDialectInfo("minnan", "闽南话"),
            new VoiceInputDialectInfo("hakka", "客家话"),
            new VoiceInputDialectInfo("nanning", "南宁话")
    );

    /**
     * Returns the same shared list object on each call, so a change made through it would be seen
     * by every caller.
     */
    public static final List<VoiceInputDialectInfo> getDialects() {
        return DIALECTS;
    }
}
