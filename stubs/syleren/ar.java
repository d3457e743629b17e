package syleren;

/** Stand-in for the holder of kotlinx.coroutines' default BufferOverflow. */
public final class ar {
    public static final zq a = zq.SUSPEND;
}
