/*
 * Turns the result of one cloud dictionary update into a ClientSettings message and sends it under
 * "wt_dict_update_status_report" when invoked with a timestamp. Dictionary metadata, sizes,
 * network type and timings go into setters with unrelated names. Download details come from the
 * patch only when ifReportPatch is true and cloudDict.hasPatch() holds. Otherwise they come from
 * the full package. That condition is evaluated three times and must stay identical.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.ClientSettings
import app.log.AppBuildInfo
import com.tencent.wetype.pb.CompressionAlgorithmOuterClass.CompressionAlgorithm
import com.tencent.wetype.pb.EncryptAlgorithmOuterClass.EncryptAlgorithm
import com.tencent.wetype.pb.ImeDictItemOuterClass.ImeDictItem
import com.tencent.wetype.plugin.hld.model.CompressionType
import com.tencent.wetype.plugin.hld.model.UpdateResult
import com.tencent.wetype.plugin.hld.model.UpdateType
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil

/**
 * Reports the outcome of a cloud dictionary update. Download details come from the patch
 * when it is reported and present, otherwise from the full package.
 */
internal class WtDictUpdateStatusReporter(
    private val cloudDict: ImeDictItem,
    private val downloadedDataSizeByte: Long,
    private val dictDataSizeByte: Long,
    private val updateType: UpdateType,
    private val isNewHot: Boolean,
    private val networkType: Int,
    private val ifReportPatch: Boolean,
    private val errorCode: Long,
    private val downloadTime: Long,
    private val handleTime: Long,
    private val updateStatus: UpdateResult
) : suspend (Long) -> Unit {
    override suspend fun invoke(timeMs: Long) {
        // setApiLevel is always 2 and setOffset always 0. setCdnUrl and setAppId always take the
        // full package's URL and md5, even when the patch is reported. isNewHot is stored as 1 or
        // 0.
        val builder = ClientSettings.newBuilder()
            .setConfig(
                ImeLogReporter.getRequest(
                    "wt_dict_update_status_report",
                    false,
                    timeMode = ImeLogReporter.TimeMode.TIME_DEFAULT,
                    timestamp = timeMs
                )
            )
            .setEngineVersion(AppBuildInfo.engineVersion)
            .setPlatform(WxImeDictUtil.getDictInfoJson())
            .setApiLevel(2L)
            .setLocale(cloudDict.name)
            .setVersion(cloudDict.version.toLong())
            .setRevision(cloudDict.typeId.toLong())
            .setTimestamp(cloudDict.dictTypeValue.toLong())
            .setDeviceModel(cloudDict.md5)
            .setExperimentGroupId(cloudDict.experimentGroupId.toLong())
            .setCdnUrl(cloudDict.full.cdnUrl)
            .setAppId(cloudDict.full.md5)
            .setOffset(0L)
            .setBucket(downloadedDataSizeByte)
            .setFlags(dictDataSizeByte)
            .setLimit(updateType.value.toLong())
            .setQuota(if (isNewHot) 1L else 0L)
            .setExpiry(networkType.toLong())
            .also { setting ->
                val target =
                    if (ifReportPatch && cloudDict.hasPatch()) cloudDict.patch else cloudDict.full
                // Retry count and carrier are set only for a patch. For example, if ifReportPatch
                // is true but no patch exists, the full package is used and both fields stay
                // unset.
                if (ifReportPatch && cloudDict.hasPatch()) {
                    setting.setRetryCount(target.baseVersion.toLong())
                    setting.setCarrier(target.cdnUrl)
                }
                // The encryption algorithm comes from the same target chosen above, patch or full.
                val algo = target.encryptAlgorithm
                // Both branches store the algorithm number as the session id. Only APK_SIGN also
                // records decryptMd5 as the app version.
                if (algo == EncryptAlgorithm.ENCRYPT_ALGORITHM_APK_SIGN) {
                    setting.setAppVersion(target.decryptMd5)
                    setting.setSessionId(algo.number.toLong())
                } else {
                    setting.setSessionId(algo.number.toLong())
                }
            }
            .apply {
                // This repeats the target choice from the also block and must use the same
                // condition.
                val target =
                    if (ifReportPatch && cloudDict.hasPatch()) cloudDict.patch else cloudDict.full
                // Only Zlib maps to CompressionType.Zlib. Every other algorithm, including an
                // unset one, is reported as None.
                if (target.algorithm == CompressionAlgorithm.Zlib) {
                    setDurationMillis(CompressionType.Zlib.value.toLong())
                } else {
                    setDurationMillis(CompressionType.None.value.toLong())
                }
            }
            .setFirstSeen(errorCode)
            .setLastSeen(downloadTime)
            .setSampleRate(handleTime)
            .setCountryCode(updateStatus.value)
        // errorCode, downloadTime, handleTime and updateStatus.value are set last. The log id must
        // match the getRequest call above.
        ImeLogReporter.sendReport("wt_dict_update_status_report", builder)
    }
}
