package halley;

/**
 * 运行时状态接口，用于 SDK 在运行期间动态查询外部状态。
 */
public interface RuntimeState {

    /** 进程是否在前台 */
    boolean isForeground();

    /** 是否开启调试模式 */
    boolean isDebugMode();

    /** 网络是否可用 */
    boolean isNetworkAvailable();

    /** 模块是否已初始化并可用 */
    boolean isInitialized();
}
