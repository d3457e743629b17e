package syleren;

import java.util.concurrent.CancellationException;

/** Stand-in for kotlinx.coroutines' Job: b() is active, m() the cancellation cause. */
public interface u30 {
    boolean b();

    CancellationException m();
}
