package app.bspatch;

import io.sigpipe.jbsdiff.InvalidHeaderException;
import io.sigpipe.jbsdiff.Patch;

import org.apache.commons.compress.compressors.CompressorException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * bspatch: writes the new file from the old one and a bsdiff patch. 0 when the file is written,
 * 1 when the patch is not a bsdiff patch; read and write failures are thrown.
 */
public final class BsPatch {
    private BsPatch() {
    }

    public static int patch(InputStream oldFile, InputStream diff, File newFile) throws IOException {
        byte[] old = readAll(oldFile);
        byte[] patch = readAll(diff);
        try (OutputStream out = new FileOutputStream(newFile)) {
            Patch.patch(old, patch, out);
            return 0;
        } catch (CompressorException | InvalidHeaderException e) {
            return 1;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[64 * 1024];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
