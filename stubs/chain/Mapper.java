// Stand-in for the maker's thread-pool library: one step of a Chain.
package chain;

public interface Mapper<A, B> {
    B apply(A value);
}
