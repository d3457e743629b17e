/*
 * Formats one local cloud dictionary record into a three-line text entry and appends it to a list
 * for a debug listing. invoke forwards to appendDictLine, and the caller supplies the time format.
 */
package com.tencent.wetype.plugin.hld.ui

import app.toSizeString
import files.FileUtils.getFileSize
import app.ext.toFile
import com.tencent.wetype.pb.ImeLocalCloudDictOuterClass
import util.MathUtils
import java.text.SimpleDateFormat
import java.util.Date

internal class DictLineFormatter(
    private val timeFormat: SimpleDateFormat
) : (
    MutableList<String>?,
    ImeLocalCloudDictOuterClass.ImeLocalCloudDict
) -> Unit {
    
    private fun appendDictLine(
        list: MutableList<String>?,
        dict: ImeLocalCloudDictOuterClass.ImeLocalCloudDict
    ) {
        // A zero experiment group id gives an empty tag, which leaves two spaces between the md5
        // prefix and the inset value.
        val expTag = if (dict.getExperimentGroupId() != 0)
            "exp:${dict.getExperimentGroupId()}"
        else ""
        
        // A null list appends nothing, and the file-size lookup is then skipped too.
        if (list != null) {
            // The entry number is list.size + 1, read before the add, so an empty list gives "1.".
            // The seconds timestamp times 1000L becomes Date milliseconds, the type id prints in
            // hex, and md5 is cut to at most six characters.
            list.add(
                "${list.size + 1}.${dict.getName()}(${dict.getUniqueID()})\n" +
                        "  v${dict.getVersion()} 0x${dict.getTypeId().toString(16)} ${
                            timeFormat.format(
                                Date(dict.getTimestamp() * 1000L)
                            )
                        }\n" +
                        "  ${dict.getMd5().substring(0, MathUtils.min(dict.getMd5().length, 6))} " +
                        "$expTag ${dict.getInset()} ${getFileSize(dict.getPath().toFile()).toSizeString()}, " +
                        dict.getDictType()
            )
        }
    }

    override fun invoke(
        p1: MutableList<String>?,
        p2: ImeLocalCloudDictOuterClass.ImeLocalCloudDict
    ) {
        this.appendDictLine(p1, p2)
    }
}
