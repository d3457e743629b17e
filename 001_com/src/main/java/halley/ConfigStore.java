package halley;

/**
 * 配置存储接口，用于读取配置值。
 */
public interface ConfigStore {

    /**
     * 读取 boolean 类型配置。
     */
    boolean getBoolean(String key, boolean defaultValue);

    /**
     * 读取 int 类型配置。
     */
    int getInt(String key, int defaultValue);

    /**
     * 读取 String 类型配置。
     */
    String getString(String key, String defaultValue);
}
