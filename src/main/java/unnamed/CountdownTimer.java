/*
 * Runs a repeating tick on a dedicated HandlerThread. start brings up the thread and posts message
 * 1, one interval ahead, to a CountdownCallback. stop only raises a volatile flag, which the tick
 * side reads through shouldStop.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Ticks total times, interval ms apart, on a looper thread of its own; CountdownCallback is the tick.
 */
class CountdownTimer {
    int count;
    final int total;
    final long interval;
    volatile boolean running;
    private volatile boolean stopRequested;
    Looper looper;
    Handler handler;

    CountdownTimer(int total, long interval) {
        this.total = total;
        this.interval = interval;
    }

    void start() {
        // A second start is ignored while running is set, so an active run does not get a second
        // thread.
        if (running) {
            return;
        }
        running = true;
        stopRequested = false;
        HandlerThread thread = new HandlerThread("CountdownTimer");
        thread.start();
        looper = thread.getLooper();
        handler = new Handler(looper, new CountdownCallback(this));
        handler.sendEmptyMessageDelayed(1, interval);
    }

    void stop() {
        stopRequested = true;
    }

    static boolean shouldStop(CountdownTimer timer) {
        return timer.stopRequested;
    }
}
