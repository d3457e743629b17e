/*
 * Sorts protobuf DictType values into two groupings: a coarse ResCategory that separates
 * dictionary types from other resources, and a finer DictCategory that further splits those other
 * resources into offline voice and product-activity kinds. Both mappings list the same eleven
 * dictionary types, so a new DictType needs an entry in both whens. Unlisted values fall through
 * to Unknown after a DebugChecks call. An ImeLocalCloudDict gets its category from its dictType.
 */
package com.tencent.wetype.plugin.hld.rescenter

import com.tencent.wetype.pb.DictTypeOuterClass.DictType
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass.ImeLocalCloudDict
import app.ext.DebugChecks

fun DictType.toResKind(): ResCategory = when (this) {
    DictType.DictTypeGeneral,
    DictType.DictTypeCellDict,
    DictType.DictTypeStrokeDict,
    DictType.DictTypeWuBiDict,
    DictType.DictTypeLargeDict,
    DictType.DictTypeE2EModel,
    DictType.DictTypeBaseDict,
    DictType.DictTypeSecondLevel,
    DictType.DictTypeNNLM,
    DictType.DictTypeJianPinDict,
    DictType.DictTypeHandWriteDict -> ResCategory.Dict

    // The six offline voice .so/model types and the blessing card model all collapse to NormalRes
    // here; for example, DictTypeOfflineVoiceDecoderSo gives NormalRes.
    DictType.DictTypeOfflineVoiceSo,
    DictType.DictTypeOfflineVoiceModel,
    DictType.DictTypeOfflineVoiceDecoderSo,
    DictType.DictTypeOfflineVoiceDecoderModel,
    DictType.DictTypeOfflineVoiceTextProcessSo,
    DictType.DictTypeOfflineVoiceTextProcessModel,
    DictType.DictTypeBlessingCardModel -> ResCategory.NormalRes

    else -> {
        // Any DictType not listed above, including values added to the enum later, reaches this
        // branch and is passed to DebugChecks with false before Unknown is returned.
        DebugChecks.checkSupportedType(false)
        ResCategory.Unknown
    }
}

fun DictType.toDictCategory() = when (this) {
    DictType.DictTypeGeneral,
    DictType.DictTypeCellDict,
    DictType.DictTypeStrokeDict,
    DictType.DictTypeWuBiDict,
    DictType.DictTypeLargeDict,
    DictType.DictTypeE2EModel,
    DictType.DictTypeBaseDict,
    DictType.DictTypeSecondLevel,
    DictType.DictTypeNNLM,
    DictType.DictTypeJianPinDict,
    DictType.DictTypeHandWriteDict -> DictCategory.Dict

    DictType.DictTypeOfflineVoiceSo,
    DictType.DictTypeOfflineVoiceModel,
    DictType.DictTypeOfflineVoiceDecoderSo,
    DictType.DictTypeOfflineVoiceDecoderModel,
    DictType.DictTypeOfflineVoiceTextProcessSo,
    DictType.DictTypeOfflineVoiceTextProcessModel -> DictCategory.OfflineVoice

    // The blessing card model is NormalRes in toResKind but gets its own category here.
    DictType.DictTypeBlessingCardModel -> DictCategory.ProductActivity
    else -> {
        DebugChecks.checkSupportedType(false)
        DictCategory.Unknown
    }
}

fun ImeLocalCloudDict.getDictCategory(): DictCategory = dictType.toDictCategory()
