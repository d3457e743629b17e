package entry

/** An item of the emoji list's shared ItemCache. */
class CacheEntry
