package syleren;

/** A slider's change (kind 1): hands on the value rounded to a whole number. */
public final class RoundedSliderChange implements yw {
    private final yw onValueChange;

    public RoundedSliderChange(yw onValueChange, int kind) {
        this.onValueChange = onValueChange;
    }

    @Override
    public Object k(Object value) {
        return onValueChange.k(ComposeUiUtils.roundFloat((Float) value));
    }
}
