// Stand-in for the maker's performance-monitor SDK: one record its collectors hand to a record
// listener.
package records;

public class CollectedRecord {
}
