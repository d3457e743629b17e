/*
 * Checks that ShortLifecycleEventObserver passes EventBus posts of its type to its handler only
 * while its owner is resumed. A hand-built LifecycleRegistry acts as owner, and each post is
 * followed by settle, so a delivery that happens later still has time to land before the next
 * step.
 */
package com.tencent.wetype.plugin.hld.bus;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A screen's observer gets the events posted while it is resumed, and none after it pauses. */
@RunWith(RobolectricTestRunner.class)
public class ShortLifecycleEventObserverTest {
    /**
     * Twenty rounds of a 20 ms sleep, each followed by draining the main looper, give about 400 ms
     * for posted work to reach the handler.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void handlesEventsOnlyWhileResumed() throws Exception {
        List<String> got = new ArrayList<>();
        // A one-element array lets the owner lambda return a registry that is created only after
        // it, because the registry's constructor needs the owner.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        registry[0].addObserver(new ShortLifecycleEventObserver<>(String.class, (event, continuation) -> {
            got.add(event);
            return Unit.INSTANCE;
        }, null));
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        EventBus.INSTANCE.post("while resumed", 0L);
        settle();
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        EventBus.INSTANCE.post("after pause", 0L);
        settle();
        // The list's string form proves exactly one event arrived, the one posted before the
        // pause.
        assertEquals("[while resumed]", got.toString());
    }
}
