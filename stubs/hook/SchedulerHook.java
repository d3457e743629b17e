// Stand-in for the maker's thread-pool library: the config's scheduling hook. Nothing in the app
// sets one, so the stand-in gives it no calls.
package hook;

public interface SchedulerHook {
}
