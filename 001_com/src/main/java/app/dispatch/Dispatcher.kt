package app.dispatch

/**
 * Runs the app's work on its threads; GlobalDispatcher holds the one in use.
 */
interface Dispatcher
