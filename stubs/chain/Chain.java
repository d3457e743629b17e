// Stand-in for the maker's thread-pool library: a value passed through mapping steps in order.
package chain;

public final class Chain<T> {
    private final T value;

    private Chain(T value) {
        this.value = value;
    }

    public static <T> Chain<T> of(T value) {
        return new Chain<>(value);
    }

    public <R> Chain<R> map(Mapper<? super T, ? extends R> mapper) {
        return new Chain<R>(mapper.apply(value));
    }

    public T get() {
        return value;
    }
}
