/*
 * Picks a camera resolution and binds a CameraX camera to the activity's lifecycle with the
 * caller's use cases. When preprocessors are given, it also adds a YUV frame-analysis stream that
 * feeds FrameAnalyzer on one background thread. The analysis target size is computed once at
 * construction. Camera2 is queried for front and back YUV output sizes, and the smallest 16:9 size
 * between 640x360 and 1920x1080 that the facings share is chosen, falling back to 640x360. start
 * is asynchronous: binding happens on the main thread once the provider future completes. release
 * tears down the executor and the provider.
 */
package camera.qrcode

import analyzer.FrameAnalyzer
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.util.Size
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.UseCase
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.log2.AppLogger
import com.tencent.wetype.plugin.hld.utils.debugTag
import java.util.TreeSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraSurfaceRender(private val shootActivity: AppCompatActivity) {

    /**
     * Set only inside start's listener, so it stays null until the first provider callback;
     * release before that leaves the provider untouched.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    /**
     * A single thread means FrameAnalyzer receives frames one at a time, in order. release shuts
     * it down and nothing recreates it, so start should not be called again on this instance after
     * release.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Computed during construction through the companion's cache, so the first instance runs the
     * Camera2 queries on the thread that constructs it.
     */
    private val defaultResolution = getSuggestedResolutions(shootActivity)

    @SuppressLint("RestrictedApi")
    fun release() {
        executor.shutdown()
        cameraProvider?.unbindAll()
        // shutdownAsync is a restricted CameraX API; the RestrictedApi suppression on release
        // covers it.
        cameraProvider?.shutdownAsync()
        camera = null
    }

    @SuppressLint("RestrictedApi")
    fun start(
        lensFacing: Int  = CameraSelector.LENS_FACING_BACK,
        preprocessors: List<FrameAnalyzer.Preprocessor>,
        onCameraBound: ((lensFacing: Int) -> Unit)? = null,
        vararg useCase: UseCase,
    ) {
        // start returns at once. The listener runs later on the main executor, so onCameraBound is
        // the only sign that binding finished. Any exception inside is logged and swallowed, and
        // the callback is then skipped.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(shootActivity)
        debugTag(TAG, "cameraProviderFuture got lensFacing $lensFacing")
        cameraProviderFuture.addListener({
            try {
                debugTag(TAG, "cameraProviderFuture listener has been called defaultResolution $defaultResolution")
                cameraProvider = cameraProviderFuture.get()
                val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
                val useCasesBuilder = UseCaseGroup.Builder()
                for (useCase in useCase) {
                    useCasesBuilder.addUseCase(useCase)
                }
                // Frame analysis is only attached when there is something to preprocess
                if (preprocessors.isNotEmpty()){
                    // KEEP_ONLY_LATEST drops frames that arrive while the single analysis thread
                    // is busy. The target resolution is the companion's suggested 16:9 size and
                    // acts as a hint to CameraX.
                    val imageAnalyzer: ImageAnalysis = ImageAnalysis.Builder()
                        .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .setImageQueueDepth(2)
                        .setTargetResolution(defaultResolution)
                        .setTargetRotation(0)
                        .build()
                    imageAnalyzer.setAnalyzer(executor, FrameAnalyzer(preprocessors))
                    useCasesBuilder.addUseCase(imageAnalyzer)
                }
                // Unbinding first lets a repeated start, for example one switching lensFacing,
                // replace the earlier binding instead of adding to it.
                cameraProvider?.unbindAll()
                camera = cameraProvider?.bindToLifecycle(shootActivity, cameraSelector, useCasesBuilder.build())
                onCameraBound?.invoke(lensFacing)
            } catch (e: Exception) {
                AppLogger.error(TAG, "cameraProviderFuture listener done", e)
            }
        }, ContextCompat.getMainExecutor(shootActivity))
    }

    companion object {

        private const val TAG = "CameraSurfaceRender"

        /**
         * The filter compares only areas: 640x360 is 230,400 pixels and 1920x1080 is 2,073,600
         * pixels.
         */
        private val LOW_RESOLUTION = Size(640, 360)
        private val HIGH_RESOLUTION = Size(1920, 1080)

        /**
         * A zero size means "not computed yet", and the value is shared by every instance. It is
         * set only when a non-empty candidate set is found, so a fallback to LOW_RESOLUTION is
         * recomputed on the next call.
         */
        private var suggestedResolution: Size = Size(0, 0)

        private fun getArea(size: Size) = size.width * size.height

        // 0: 4:3, 1: 16:9
        private fun matchesAspectRatio(size: Size, i: Int): Boolean {
            return when (i) {
                0 -> 3 * size.width == 4 * size.height
                1 -> 9 * size.width == 16 * size.height
                else -> false
            }
        }

        fun getSuggestedResolutions(context: Context): Size {
            if (suggestedResolution.width > 0 && suggestedResolution.height > 0) {
                return suggestedResolution
            }
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
                ?: return LOW_RESOLUTION
            val cameraIds = cameraManager.cameraIdList
            // Keyed by lens facing, with only front and back accepted. Sizes from several cameras
            // with the same facing are merged into one set for that facing.
            val map = hashMapOf<Int, HashSet<Size>>()
            cameraIds.forEach { id ->
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (lensFacing != null && (lensFacing == CameraMetadata.LENS_FACING_FRONT || lensFacing == CameraMetadata.LENS_FACING_BACK)) {
                    val outputSizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                        ?.getOutputSizes(ImageFormat.YUV_420_888)
                    if (outputSizes != null) {
                        val sizeList = map[lensFacing]
                        if (sizeList != null && sizeList.isNotEmpty()) {
                            sizeList.addAll(outputSizes.toHashSet())
                        } else {
                            map[lensFacing] = outputSizes.toHashSet()
                        }
                    }
                }
            }
            // Keep only 16:9 sizes between the low and high bounds that every lens supports
            val supportResolutionSet = TreeSet<Size>(SizeAreaComparator())
            map.keys.forEach {
                val supportSizes = map[it] ?: return@forEach
                val sizeList = mutableListOf<Size>()
                supportSizes.forEach { size ->
                    if (CameraSurfaceRender.matchesAspectRatio(size, AspectRatio.RATIO_16_9)
                        && CameraSurfaceRender.getArea(size) <= CameraSurfaceRender.getArea(HIGH_RESOLUTION)
                        && CameraSurfaceRender.getArea(size) >= CameraSurfaceRender.getArea(LOW_RESOLUTION)) {
                        sizeList.add(size)
                    }
                }
                // An empty running set is refilled rather than intersected. So if the first facing
                // processed has no qualifying size, the second facing's list becomes the result on
                // its own.
                if (supportResolutionSet.isEmpty()) {
                    supportResolutionSet.addAll(sizeList)
                } else {
                    val intersect = supportResolutionSet.intersect(sizeList)
                    supportResolutionSet.clear()
                    supportResolutionSet.addAll(intersect)
                }
            }
            if (supportResolutionSet.isEmpty()) {
                return LOW_RESOLUTION
            }
            // The TreeSet is ordered by area, so the first element is the smallest. For example,
            // back {1280x720, 1920x1080} and front {960x540, 1280x720} intersect to {1280x720}.
            suggestedResolution = supportResolutionSet.firstOrNull() ?: LOW_RESOLUTION
            debugTag(TAG, "getSuggestedResolutions: supportResolutionSet end $supportResolutionSet  defaultSupportResolution $suggestedResolution")
            return suggestedResolution
        }

        /**
         * Orders sizes by pixel count. Two sizes with equal area compare as equal, so the TreeSet
         * keeps only one of them. A null on either side also compares as equal.
         */
        private class SizeAreaComparator : Comparator<Size> {
            override fun compare(p0: Size?, p1: Size?): Int {
                if (p0 != null && p1 != null) {
                    return (p0.width * p0.height) - (p1.width * p1.height)
                }
                return 0
            }
        }
    }
}
