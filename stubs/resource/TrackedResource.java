// Stand-in for the resource type of the usage-tracking library that tracking/ copies: a handle on
// one named resource's shared use count.
package resource;

import java.util.concurrent.atomic.AtomicInteger;

public final class TrackedResource {
    public final ResourceEntry entry;

    public TrackedResource(ResourceEntry entry) {
        this.entry = entry;
    }

    public static final class ResourceEntry {
        public final String name;
        public final AtomicInteger count;

        public ResourceEntry(String name, AtomicInteger count) {
            this.name = name;
            this.count = count;
        }
    }
}
