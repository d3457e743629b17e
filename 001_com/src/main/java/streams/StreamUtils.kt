package streams

import java.io.InputStream
import java.io.OutputStream

object StreamUtils {
    /**
     * Copies everything left in input to output, then closes both, also when the copy fails.
     */
    fun copy(input: InputStream, output: OutputStream): Long {
        return input.use { inStream ->
            output.use { outStream -> inStream.copyTo(outStream) }
        }
    }
}
