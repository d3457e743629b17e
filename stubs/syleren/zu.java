package syleren;

/** Stand-in for Compose's FocusRequester: remembers that focus was asked for. */
public final class zu {
    public boolean a;

    public void a() {
        a = true;
    }
}
