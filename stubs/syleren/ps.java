package syleren;

import java.util.ArrayDeque;

/**
 * Stand-in for kotlinx.coroutines' EventLoop: e counts its users (unconfined ones in the upper
 * 32 bits), p queues a task, x runs the next one.
 */
public final class ps {
    public long e;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public void p(bo task) {
        queue.add(task);
    }

    public void q(boolean unconfined) {
        e += unconfined ? 1L << 32 : 1L;
    }

    public void n(boolean unconfined) {
        e -= unconfined ? 1L << 32 : 1L;
    }

    public boolean x() {
        Runnable task = queue.poll();
        if (task == null) {
            return false;
        }
        task.run();
        return true;
    }
}
