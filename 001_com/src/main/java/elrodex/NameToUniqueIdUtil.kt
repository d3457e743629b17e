/*
 * Maps model file names to model uniqueIds using a table parsed from an inline JSON string and
 * cached in uniqueIdMap. toUniqueId builds the cache the first time it finds it null or empty,
 * looks the name up, and runs all of this inside runCatching, so a parse or read failure is logged
 * and returned as null instead of thrown. Several file names can share one id, and a name missing
 * from the table also yields null. UniqueIdMapDescriber lets the whole cached map be logged once
 * it has been built.
 */
package elrodex

import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.infoLazy
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import org.json.JSONObject

object NameToUniqueIdUtil : TagProvider {

    /**
     * 将模型文件名称转换为模型文件 uniqueId
     */
    fun toUniqueId(name: String): String? {
        // The block's result is the looked-up id; anything thrown while parsing or reading the
        // JSON is held in the Result and handled after the block.
        val result = kotlin.runCatching {
            // Testing isNullOrEmpty rather than only null means an empty cache is rebuilt as well;
            // once the map holds entries, later calls skip parsing and reuse it.
            if (uniqueIdMap.isNullOrEmpty()) {
                // Keys are file names and values are uniqueIds; platform or variant files collapse
                // to one id, e.g. "bwcn.bin" and "bwcnmac.bin" both give "bwcn", and
                // "e2enrFSA.bin" gives "e2enr", while some entries such as "egd.bin" or
                // "libdecoder.so" keep the full file name as their id. A new model file needs a
                // key here, or lookups for it return null.
                val jsonString = "{\"ae.bin\":\"ae\",\"akv.bin\":\"akv\",\"amd.bin\":\"amd\",\"ap.bin\":\"ap\",\"asr_decoder_model.zip\":\"asr_decoder_model.zip\",\"asr_text_process_model.zip\":\"asr_text_process_model.zip\",\"atp.bin\":\"atp\",\"awb.bin\":\"awb\",\"bccn.bin\":\"bccn\",\"build_dict.tar.gz\":\"build_dict.tar.gz\",\"bwcjp.bin\":\"bwcjp\",\"bwcjpmac.bin\":\"bwcjp\",\"bwcn.bin\":\"bwcn\",\"bwcnen.bin\":\"bwcnen\",\"bwcnenmac.bin\":\"bwcnen\",\"bwcnmac.bin\":\"bwcn\",\"bwen.bin\":\"bwen\",\"c4g.bin\":\"c4g\",\"cell_dict.alla.zh\":\"cell_dict.alla\",\"cell_dict.app_word.zh\":\"cell_dict.app_word\",\"cell_dict.app_words.zh\":\"cell_dict.app_words\",\"cell_dict.app_word_two.zh\":\"cell_dict.app_word_two\",\"cell_dict.apw.zh\":\"cell_dict.apw\",\"cell_dict.book.wrbooktitle.zh\":\"cell_dict.book.wrbooktitle\",\"cell_dict.cars.zh\":\"cell_dict.cars\",\"cell_dict.city.aomen.zh\":\"cell_dict.city.aomen\",\"cell_dict.city.beijing.zh\":\"cell_dict.city.beijing\",\"cell_dict.city.chengdu.zh\":\"cell_dict.city.chengdu\",\"cell_dict.city.guangdong.zh\":\"cell_dict.city.guangdong\",\"cell_dict.city.guangzhou.zh\":\"cell_dict.city.guangzhou\",\"cell_dict.city.shanghai.zh\":\"cell_dict.city.shanghai\",\"cell_dict.city.taiwan.zh\":\"cell_dict.city.taiwan\",\"cell_dict.city.xianggang.zh\":\"cell_dict.city.xianggang\",\"cell_dict.ecom.zh\":\"cell_dict.ecom\",\"cell_dict.fi\":\"cell_dict.fi\",\"cell_dict.game.hexp.zh\":\"cell_dict.game.hexp\",\"cell_dict.game.zh\":\"cell_dict.game\",\"cell_dict.gouwu.hexp.zh\":\"cell_dict.ecom.hexp\",\"cell_dict.gz.zh\":\"cell_dict.gz\",\"cell_dict.hf.zh\":\"cell_dict.hf\",\"cell_dict.location.beijing.zh\":\"cell_dict.location.beijing\",\"cell_dict.location.guangdong.guangzhou.zh\":\"cell_dict.location.guangdong.guangzhou\",\"cell_dict.location.guangdong.zh\":\"cell_dict.location.guangdong\",\"cell_dict.movie_word.zh\":\"cell_dict.movie_word\",\"cell_dict.movie_words.zh\":\"cell_dict.movie_words\",\"cell_dict.movie_word_two.zh\":\"cell_dict.movie_word_two\",\"cell_dict.music.zh\":\"cell_dict.music\",\"cell_dict.mw.zh\":\"cell_dict.mw\",\"cell_dict.newhot.common.zh\":\"cell_dict.newhot.common\",\"cell_dict.politic.associate.zh\":\"cell_dict.politic.associate\",\"cell_dict.politic.danger.zh\":\"cell_dict.politic.danger\",\"cell_dict.politic.illegal.zh\":\"cell_dict.politic.illegal\",\"cell_dict.politic.person.zh\":\"cell_dict.politic.person\",\"cell_dict.politic_illegal.zh\":\"cell_dict.politic_illegal\",\"cell_dict.politic_word_patch.zh\":\"cell_dict.politic_word_patch\",\"cell_dict.sc.zh\":\"cell_dict.sc\",\"cell_dict.sensitive.relatedConcat.bin\":\"cell_dict.sensitive.relatedConcat\",\"cell_dict.shorts.hexp.zh\":\"cell_dict.shorts.hexp\",\"cell_dict.shorts.zh\":\"cell_dict.shorts\",\"cell_dict.social.zh\":\"cell_dict.social\",\"cell_dict.ssrc.zh\":\"cell_dict.ssrc\",\"cell_dict.stocks.zh\":\"cell_dict.stocks\",\"cell_dict.symbol.common.zh\":\"cell_dict.symbol.common\",\"cell_dict.testfive.zh\":\"cell_dict.testfive\",\"cell_dict.test_app.zh\":\"cell_dict.test_app\",\"cell_dict.weread_word.zh\":\"cell_dict.weread_word\",\"cell_dict.weread_words.zh\":\"cell_dict.weread_words\",\"cell_dict.weread_word_two.zh\":\"cell_dict.weread_word_two\",\"cell_dict.work.zh\":\"cell_dict.work\",\"cell_dict.wrw.zh\":\"cell_dict.wrw\",\"cell_dict.zfb.zh\":\"cell_dict.zfb\",\"ckvd.bin\":\"ckvd\",\"ckvdempty.bin\":\"ckvd\",\"ckvdFS.bin\":\"ckvd\",\"ckvdmac.bin\":\"ckvd\",\"ckvdSS.bin\":\"ckvd\",\"compile_result.tar.gz\":\"compile_result.tar.gz\",\"dict_release.tar.gz\":\"dict_release.tar.gz\",\"e2enr.bin\":\"e2enr\",\"e2enrand.bin\":\"e2enr\",\"e2enrChEnMixFSI.bin\":\"e2enr\",\"e2enrFSA.bin\":\"e2enr\",\"e2enrFSI.bin\":\"e2enr\",\"e2enrSSA.bin\":\"e2enr\",\"e2enrSSI.bin\":\"e2enr\",\"e2enr_2a.bin\":\"e2enr\",\"e2enr_2i.bin\":\"e2enr\",\"egd.bin\":\"egd.bin\",\"elc.bin\":\"elc\",\"ene2e.bin\":\"ene2e\",\"enfont.bin\":\"enfont\",\"HandWriting-Dict.bin\":\"hwd\",\"hp.bin\":\"hp\",\"hpmac.bin\":\"hp\",\"hwd.bin\":\"hwd\",\"hyper_params.bin\":\"hp\",\"ime_asr_decoder_model.zip\":\"ime_asr_decoder_model.zip\",\"ime_asr_text_process_model.zip\":\"ime_asr_text_process_model.zip\",\"lbf.bin\":\"lbf.bin\",\"libdecoder.so\":\"libdecoder.so\",\"libimeasrdecoder.so\":\"libimeasrdecoder.so\",\"libimeasrtextprocess.so\":\"libimeasrtextprocess.so\",\"libwxasrtextprocess.so\":\"libwxasrtextprocess.so\",\"ljpcn.bin\":\"ljpcn\",\"lmcn.bin\":\"lmcn\",\"lmcnmac.bin\":\"lmcn\",\"ln2py.bin\":\"ln2py\",\"md.bin\":\"md\",\"mdhf.bin\":\"mdhf\",\"mdltr.bin\":\"mdltr\",\"mdltrpc.bin\":\"mdltr\",\"mdltr_exp.bin\":\"mdltr\",\"mdltr_pc.bin\":\"mdltr\",\"mpd.bin\":\"mpd\",\"mpdand.bin\":\"mpd\",\"nlrgpt2.bin\":\"nlrgpt\",\"nlrgpt2_stand.bin\":\"nlrgpt\",\"nlrgptand.bin\":\"nlrgpt\",\"nlrgptand_stand.bin\":\"nlrgpt\",\"pcc.bin\":\"pcc\",\"pskvd.bin\":\"pskvd\",\"rsd.bin\":\"rsd\",\"sd.bin\":\"sd\",\"SecondLevelWordDict.bin\":\"slwd\",\"SecondLevelWordJianPinDict.bin\":\"slwjpd\",\"sepd.bin\":\"sepd\",\"slwd.bin\":\"slwd\",\"slwd0_test.bin\":\"slwd0_test.bin\",\"slwd1_test.bin\":\"slwd1_test.bin\",\"slwd2_test.bin\":\"slwd2_test.bin\",\"slwd5_test.bin\":\"slwd5_test.bin\",\"slwjpd.bin\":\"slwjpd\",\"StaticWubiDict.bin\":\"StaticWubiDict.bin\",\"StaticWuBiDict86.bin\":\"swbd86\",\"StaticWuBiDict98.bin\":\"swbd98\",\"StaticWuBiDictNewCentury.bin\":\"swbdnc\",\"static_required_dicts.bin\":\"static_required_dicts.bin\",\"stt.bin\":\"stt\",\"sw.bin\":\"sw\",\"swbd86.bin\":\"swbd86\",\"swbd98.bin\":\"swbd98\",\"swbdnc.bin\":\"swbdnc\",\"tcd.bin\":\"tcd\",\"tts.bin\":\"tts\",\"ucw.bin\":\"ucw\",\"we_book_title_bloom_filter_dict.bin\":\"we_book_title_bloom_filter_dict.bin\",\"we_book_title_dict.bin\":\"we_book_title_dict.bin\",\"wkvc2e.bin\":\"wkvc2e\",\"wkvc2e.pc.bin\":\"wkvc2e\",\"wltm.bin\":\"wltm\",\"wlwmd.bin\":\"wlwmd\",\"wpen.bin\":\"wpen\",\"wsd.bin\":\"wsd\",\"wtid.bin\":\"wtid\",\"wwkvc2e.bin\":\"wwkvc2e\"}"
                // A malformed string makes this constructor throw, which runCatching turns into a
                // logged null result for this call; the cache stays unset, so the next call tries
                // to parse again.
                val uniqueIdJsonObject = JSONObject(jsonString)

                // associateWith builds a new map in the order the JSON keys are iterated, pairing
                // each key with the value read by getString.
                uniqueIdMap = uniqueIdJsonObject.keys().asSequence().associateWith {
                    uniqueIdJsonObject.getString(it)
                }
                // The describer is passed as a function object rather than a prebuilt string; its
                // text joins every entry of the map just stored.
                infoLazy(UniqueIdMapDescriber)
            }
            // A name absent from the table gives null here, the same value a failure gives below,
            // so callers cannot tell a miss from an error by the return value alone.
            uniqueIdMap?.get(name)
        }

        // Only the failure path writes this verbose line, with the requested name and the
        // exception.
        result.exceptionOrNull()?.let {
            verbose("nameToUniqueId name: $name, error: $it")
        }
        // getOrNull maps a failed Result to null; on success it is the lookup value, which may
        // itself be null.
        val uniqueId = result.getOrNull()
        // This line is logged for every call, whether the name was found, missing or failed.
        warn("nameToUniqueId uniqueId: $uniqueId, name: $name")
        return uniqueId
    }

    /**
     * An object implementing () -> String so it can be handed to infoLazy; it reads uniqueIdMap
     * each time it is invoked, so its text reflects the map current at that moment, or "null" if
     * none has been built.
     */
    private object UniqueIdMapDescriber : () -> String {
        override fun invoke() =
            "nameToUniqueId mUniqueIdMap: ${uniqueIdMap?.asSequence()?.joinToString()}"
    }

    /**
     * Stays null until toUniqueId fills it; no other code here writes it.
     */
    private var uniqueIdMap: Map<String, String>? = null

    override val TAG: String
        get() = "NameToUniqueIdUtil"
}
