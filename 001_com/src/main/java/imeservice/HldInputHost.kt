package imeservice

/**
 * The host that a keyboard types into when it runs inside another input surface rather than the
 * keyboard service's own window. ImeKeyboardSwitch.inputHost() names it; the service runs with none.
 */
interface HldInputHost
