/*
 * Source of named integer counters, returned as a map from name to count.
 */
package app.thread;

import java.util.Map;

public interface CounterSource {
    Map<String, Integer> getCounters();
}
