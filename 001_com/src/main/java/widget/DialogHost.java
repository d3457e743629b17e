package widget;

/**
 * A page that the dialogs shown over it are bound to (see DialogHelper.attachDialog).
 */
public interface DialogHost {
}
