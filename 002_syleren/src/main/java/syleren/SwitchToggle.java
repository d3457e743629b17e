package syleren;

/** A switch: shows whether it is on; a click hands on the opposite. */
public final class SwitchToggle implements cx {
    private final yw onCheckedChange;
    private final boolean checked;

    public SwitchToggle(yw onCheckedChange, boolean checked) {
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
    }

    @Override
    public Object i(Object composer, Object unused) {
        ue0 toggle = he1.k(e01.g(re0.a, 52.0F), new vj(onCheckedChange, checked, 3));
        wb.a(toggle.d(new e50(checked ? "on" : "off")), (vx) composer, 0);
        return null;
    }
}
