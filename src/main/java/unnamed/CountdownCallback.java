/*
 * Drives a repeating tick on a Handler: each message either ends the run, clearing running and
 * count and quitting the timer's looper, or schedules the next message after interval and
 * increments count.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class CountdownCallback implements Handler.Callback {
    final CountdownTimer timer;

    CountdownCallback(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (timer.count >= timer.total) {
            timer.running = false;
            timer.count = 0;
            timer.looper.quit();
            return false;
        }
        // Same teardown as the total check above, but the message is reported as handled.
        if (CountdownTimer.shouldStop(timer)) {
            timer.running = false;
            timer.count = 0;
            timer.looper.quit();
            return true;
        }
        // schedule the next tick
        timer.handler.sendEmptyMessageDelayed(1, timer.interval);
        ++timer.count;
        return false;
    }
}
