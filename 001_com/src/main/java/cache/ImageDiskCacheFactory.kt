package cache

import android.os.StatFs
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import java.io.File

/**
 * Glide's disk cache for images, in [path] and at most [maxSize] bytes. It is made only while the
 * device keeps [reservedSize] bytes free beside it; otherwise Glide caches nothing on disk.
 */
class ImageDiskCacheFactory(
    private val path: String,
    private val maxSize: Long,
    private val reservedSize: Long
) : DiskCache.Factory {
    override fun build(): DiskCache? {
        val dir = File(path)
        if (!dir.isDirectory && !dir.mkdirs()) return null
        if (StatFs(dir.path).availableBytes < maxSize + reservedSize) return null
        return DiskLruCacheWrapper.create(dir, maxSize)
    }
}
