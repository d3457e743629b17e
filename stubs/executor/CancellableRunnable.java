// Stand-in for the maker's thread-pool library: a runnable that says whether it may be cancelled.
package executor;

public interface CancellableRunnable extends Runnable {
    boolean isCancellable();
}
