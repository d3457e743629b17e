package app.ime.reactnative;

/**
 * Adds nothing of its own; all behaviour comes from launcher.BaseLauncher.
 */
public final class MiniAppLauncher extends launcher.BaseLauncher {
}
