package download.transport;

import android.os.SystemClock;

final class PcdnDelayTask implements Runnable {
    final ExpandTransportControl owner;
    final long delayMillis;
    final EmojiConfig transport;

    PcdnDelayTask(ExpandTransportControl owner, long delayMillis, EmojiConfig transport) {
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.transport = transport;
    }

    @Override
    public final void run() {
        // Like CdnDelayTask, the pool thread sleeps for the delay and then runs the transport in
        // place.
        SystemClock.sleep(this.delayMillis);
        transport.run();
    }
}
