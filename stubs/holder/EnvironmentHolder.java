// Stand-in for the maker's thread-pool library: where the pool's environment is kept once set up.
package holder;

import hook.ThreadEnvironment;

public final class EnvironmentHolder {
    public static volatile ThreadEnvironment environment;

    private EnvironmentHolder() {
    }
}
