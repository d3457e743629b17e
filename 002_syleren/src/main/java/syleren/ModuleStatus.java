package syleren;

/** The hook module's status: whether its hook runs in the keyboard app, and when that was seen. */
public final class ModuleStatus {
    public final boolean active;
    public final long checkedAt;

    public ModuleStatus(boolean active, long checkedAt) {
        this.active = active;
        this.checkedAt = checkedAt;
    }
}
