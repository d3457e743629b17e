package app.fieldrules

/** What a merge rule decided for one setting: keep the local value or replace it. */
enum class MergeAction {
    KEEP,
    REPLACE,
}
