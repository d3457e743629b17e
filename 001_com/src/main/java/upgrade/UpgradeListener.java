/*
 * Receives an upgrade check's outcome: an error code and message, a strategy, or no update.
 */
package upgrade;

import com.tencent.upgrade.bean.UpgradeStrategy;

public interface UpgradeListener {
    void onUpgradeError(int code, String message);

    void onStrategy(UpgradeStrategy upgradeStrategy);

    void onNoUpdate();
}
