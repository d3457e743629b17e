/*
 * Holds one process-wide ListenerList per kind of monitoring callback, so code that registers
 * listeners and code that delivers events share the same lists. Each list is typed by the listener
 * interface it accepts, while the custom, extra and other lists take any IBaseListener. All lists
 * are created when the object is first used, and nothing here ever clears them.
 */
package app.listeners

import com.tencent.rmonitor.base.plugin.listener.IBaseListener
import com.tencent.rmonitor.base.plugin.listener.IBatteryListener
import com.tencent.rmonitor.base.plugin.listener.ICustomDataCollector
import com.tencent.rmonitor.base.plugin.listener.ICustomDataCollectorForIssue
import com.tencent.rmonitor.base.plugin.listener.IDBTracerListener
import com.tencent.rmonitor.base.plugin.listener.IDeviceInfoListener
import com.tencent.rmonitor.base.plugin.listener.IDropFrameListener
import com.tencent.rmonitor.base.plugin.listener.IIoTracerListener
import com.tencent.rmonitor.base.plugin.listener.ILooperListener
import com.tencent.rmonitor.base.plugin.listener.IMemoryCeilingListener
import com.tencent.rmonitor.base.plugin.listener.IMemoryLeakListener
import com.tencent.rmonitor.base.plugin.listener.IMemoryPeakListener
import com.tencent.rmonitor.base.plugin.listener.IPluginStateListener

object ListenerRegistry {
    /**
     * 内存泄漏回调信息
     */
    val memoryLeakListeners = ListenerList<IMemoryLeakListener>()

    /**
     * 内存裁剪监听器
     */
    val memoryCeilingListeners = ListenerList<IMemoryCeilingListener>()

    /**
     * 断帧
     */
    val dropFrameListeners = ListenerList<IDropFrameListener>()

    /**
     * 卡顿
     */
    val looperListeners = ListenerList<ILooperListener>()

    /**
     * IO
     */
    val ioTracerListeners = ListenerList<IIoTracerListener>()

    /**
     * Custom
     */
    val customBaseListeners = ListenerList<IBaseListener>()

    /**
     * 杂项
     */
    val extraBaseListeners = ListenerList<IBaseListener>()

    /**
     * DB
     */
    var dbTracerListeners = ListenerList<IDBTracerListener>()

    /**
     * OtherBase
     */
    val otherBaseListeners = ListenerList<IBaseListener>()

    /**
     * DeviceInfo
     */
    val deviceInfoListeners = ListenerList<IDeviceInfoListener>()

    /**
     * Battery
     */
    val batteryListeners = ListenerList<IBatteryListener>()

    /**
     * Plugin State
     */
    val pluginStateListeners = ListenerList<IPluginStateListener>()

    /**
     * 自定义数据监听器
     */
    val customDataCollectors = ListenerList<ICustomDataCollector>()

    /**
     * Kept apart from customDataCollectors, so a collector added to one list is not seen through
     * the other.
     */
    val customDataCollectorsForIssue = ListenerList<ICustomDataCollectorForIssue>()

    val memoryPeakListeners = ListenerList<IMemoryPeakListener>()
}
