/*
 * Runnable that sleeps its pool thread for the given milliseconds and then runs the transport
 * inline on that same thread, so CDN expand transports start staggered.
 */
package download.transport;

import android.os.SystemClock;

final class CdnDelayTask implements Runnable {
    final ExpandTransportControl owner;
    final long delayMillis;
    final EmojiConfig transport;

    CdnDelayTask(ExpandTransportControl owner, long delayMillis, EmojiConfig transport) {
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.transport = transport;
    }

    @Override
    public final void run() {
        SystemClock.sleep(this.delayMillis);
        transport.run();
    }
}
