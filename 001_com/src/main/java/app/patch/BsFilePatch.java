/*
 * Implements FilePatch by handing the old stream, the diff stream and the output file to
 * BsPatch.patch, returning its result code unchanged.
 */
package app.patch;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.bspatch.BsPatch;

public class BsFilePatch extends FilePatch{

    @Override
    public int patch(InputStream oldFilePath, InputStream passDiffResult, File newResultPath) throws IOException{
        return BsPatch.patch(oldFilePath, passDiffResult, newResultPath);
    }

}
