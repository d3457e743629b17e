package app.media

/**
 * A listener a React page (ImeBaseReactActivity.addListener) keeps until its result arrives.
 */
interface ReactEventListener
