package syleren;

/** Stand-in for kotlinx.coroutines' ScopeCoroutine frame, where a frame walk stops. */
public interface co extends ll {
}
