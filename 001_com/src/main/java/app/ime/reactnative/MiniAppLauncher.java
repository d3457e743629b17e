package app.ime.reactnative;

/**
 * Adds nothing of its own; all behaviour comes from MainReactPackage (the core modules and views).
 */
public final class MiniAppLauncher extends com.facebook.react.shell.MainReactPackage {
}
