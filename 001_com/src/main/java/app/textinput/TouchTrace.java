/*
 * Records one touch or key trace: a label plus timing and position numbers, optionally with touch
 * points. Factory methods copy values out of a SelfDrawKeyboardView.TouchTrack; with no event,
 * only the label and the current elapsed-realtime clock are kept. All fields are public and
 * mutable.
 */
package app.textinput;

import android.graphics.Point;
import android.os.SystemClock;

import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView;

import java.util.ArrayList;

/**
 * 触屏的痕迹（ξˋ⌔ˊξ）
 */
public class TouchTrace {
    /**
     * Unlike create, takes the label from the event's own text and never copies points.
     */
    public static TouchTrace fromEvent(SelfDrawKeyboardView.TouchTrack event) {
        return new TouchTrace(
                event.getText(),
                event.getRepeatInterval(),
                event.getKeyCode(),
                event.getKeyIndex(),
                event.getPointerCount(),
                event.getLastAction(),
                event.getElapsed(),
                event.getLastAt(),
                event.getDownTime());
    }

    public static TouchTrace create(String label, SelfDrawKeyboardView.TouchTrack event) {
        return createWithPoints(label, event, false);
    }

    /**
     * A null event gives a label-only trace stamped with the current clock; otherwise the event's
     * numbers go through the nine-argument constructor under the given label.
     */
    public static TouchTrace createWithPoints(String label, SelfDrawKeyboardView.TouchTrack event, boolean needPoints) {
        if (event == null) {
            return new TouchTrace(label);
        }

        TouchTrace tt = new TouchTrace(label,
                event.getRepeatInterval(),
                event.getKeyCode(),
                event.getKeyIndex(),
                event.getPointerCount(),
                event.getLastAction(),
                event.getElapsed(),
                event.getLastAt(),
                event.getDownTime());

        if (needPoints) {
            // Points are appended only on request, so a trace made by create keeps an empty list.
            tt.points.addAll(event.getPoints());
        }

        return tt;
    }

    public String label;
    public boolean complete;
    public long elapsedMs;
    public long startTime;
    public int flags;
    public int count = 0;
    public long sampleCount;
    public long minTime;
    public long endTime;
    public long maxTime;
    public int startX;
    public int startY;
    public long eventTime;

    public ArrayList<Point> points = new ArrayList<Point>();

    /** The key text the trace carries (its label). */
    public String getText() {
        return label;
    }

    public void setText(String text) {
        label = text;
    }

    /**
     * startTime comes from SystemClock.elapsedRealtime, milliseconds since boot; every other
     * numeric field stays zero.
     */
    public TouchTrace(String label) {
        this.label = label;
        this.startTime = SystemClock.elapsedRealtime();
    }

    public TouchTrace(String label, long elapsedMs, int startX, int startY) {
        this.label = label;
        // elapsedMs becomes the clock now minus the passed value, while startTime keeps the passed
        // value; 300 at a clock of 10000 gives elapsedMs 9700 and startTime 300.
        this.elapsedMs = SystemClock.elapsedRealtime() - elapsedMs;
        this.startX = startX;
        this.startY = startY;
        this.startTime = elapsedMs;
    }

    /**
     * Values land in fields named differently from the parameters: keyCode in startX, keyIndex in
     * startY, pointerCount in flags, lastAction in sampleCount, elapsed in minTime, eventTime in
     * endTime, downTime in maxTime.
     */
    public TouchTrace(String text, long repeatInterval, int keyCode, int keyIndex, int pointerCount, long lastAction, long elapsed, long eventTime, long downTime) {
        this.label = text;
        // eventTime 5000 with repeatInterval 200 gives elapsedMs 4800; fromEvent passes getLastAt
        // as eventTime.
        this.elapsedMs = eventTime - repeatInterval;
        this.startX = keyCode;
        this.startY = keyIndex;
        this.startTime = repeatInterval;
        this.flags = pointerCount;
        this.sampleCount = lastAction;
        this.minTime = elapsed;
        this.endTime = eventTime;
        this.maxTime = downTime;
    }
}
