package app.patch;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Contract for rebuilding a file from an old stream plus a diff stream into a result file.
 */
public abstract class FilePatch {

    /**
     * 对差异文件进行合并，合并后的结果写入newResultPath
     *
     * @param oldFilePath 原始文件
     * @param passDiffResult diff文件
     * @param newResultPath 合成结果文件
     * @return 合并结果码
     */
    public abstract int patch(InputStream oldFilePath, InputStream passDiffResult, File newResultPath)throws IOException;
}
