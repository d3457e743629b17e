// Stand-in for the maker's thread-pool library: the config's queue shape. Nothing in the app sets
// one, so the pool keeps its own unbounded queue.
package queue;

public final class QueueSpec {
}
