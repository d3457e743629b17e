package syleren;

/** Stand-in for kotlinx.coroutines' BufferOverflow. */
public enum zq {
    SUSPEND, DROP_OLDEST, DROP_LATEST
}
