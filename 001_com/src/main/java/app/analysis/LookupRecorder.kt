package app.analysis

import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

/**
 * 名字查找记录器。
 */
interface LookupRecorder {
    /**
     * 判断是否开启了记录功能。
     */
    fun isEnabled(): Boolean

    /**
     * 记录一次名字查找。
     *
     * @param filePath 文件路径。
     * @param position 代码位置。
     * @param scopeFqName scope 的全限定名。
     * @param name 查找的名字。
     */
    fun record(filePath: String, position: Position, scopeFqName: String, scopeKind: ScopeKind, name: String)

    /**
     * 空实现。
     */
    object NoOpLookupRecorder : LookupRecorder {
        // Reports disabled and ignores every record call.
        override fun isEnabled(): Boolean = false

        override fun record(filePath: String, position: Position, scopeFqName: String, scopeKind: ScopeKind, name: String) {
            // no-op
        }
    }
}
