// Stand-in for the host chat app's memory monitor that the watchdog registers with: each callback
// names a threshold and an interval; one with an interval above 0 is told the Java heap in use
// (in MB) every interval while it is above the threshold. The watchdog's callback has interval 0,
// so it is only kept.
package memory.watchdog;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CustomEmojiStatInfo {
    public static final CustomEmojiStatInfo INSTANCE = new CustomEmojiStatInfo();

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CustomEmojiStatInfo() {
    }

    public void register(Callback callback) {
        callbacks.add(callback);
        if (callback.getInterval() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Runtime runtime = Runtime.getRuntime();
                    double usedMb = (runtime.totalMemory() - runtime.freeMemory()) / (1024.0 * 1024.0);
                    if (usedMb > callback.getThreshold()) {
                        callback.onUpdate(usedMb);
                    }
                    handler.postDelayed(this, callback.getInterval());
                }
            }, callback.getInterval());
        }
    }

    public interface Callback {
        String getTag();

        long getInterval();

        double getThreshold();

        void onUpdate(double value);
    }
}
