/*
 * Nothing here sets stopTimeInFuture, so the owner must set it before sending message 1. Left at
 * 0, the first tick finds no time left and calls onFinish at once.
 */
package com.ads.manager.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * A countdown that can pause. Message 1 ticks every countdownInterval until stopTimeInFuture, then
 * onFinish runs. The owner starts and resumes it by sending message 1 and pauses or cancels it
 * through the flags.
 */
public abstract class AdTimer {
    public final long millisInFuture;
    public final long countdownInterval;
    public long stopTimeInFuture;
    public long pausedMillisRemaining;
    public boolean paused;
    public boolean cancelled;

    /**
     * Every tick and onFinish run on the main thread, so onFinish may touch views.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The lock is the timer object itself, so an owner that changes the flags while
            // holding the same lock cannot interleave with a tick.
            synchronized (AdTimer.this) {
                // A paused or cancelled timer stops ticking until message 1 is sent again.
                if (paused || cancelled) {
                    return;
                }
                // A resume sends message 1 while an older tick may still be queued: this tick
                // drops that one, so only one loop runs.
                removeMessages(1);
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    // With 2500 ms left and a 1000 ms interval the next tick waits 1000 ms; with
                    // 300 ms left it waits 300 ms. The final tick therefore lands on
                    // stopTimeInFuture.
                    sendMessageDelayed(obtainMessage(1), Math.min(millisLeft, countdownInterval));
                }
            }
        }
    };

    public AdTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public abstract void onFinish();
}
