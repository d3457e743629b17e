package syleren;

/**
 * Stand-in for Compose's snapshot state: holds a value and hands it back; a write that the policy
 * finds equivalent keeps the old value.
 */
public final class rm0 implements pm0 {
    private Object value;
    private final s1 policy;

    public rm0(Object value, s1 policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (!policy.a(this.value, value)) {
            this.value = value;
        }
    }

    @Override
    public int h() {
        return ((Number) value).intValue();
    }

    @Override
    public void i(int value) {
        setValue(value);
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
