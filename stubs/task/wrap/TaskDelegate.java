// Stand-in for the maker's thread-pool library: the delegate its Tasks helper keeps (and calls
// nothing on).
package task.wrap;

public final class TaskDelegate {
}
