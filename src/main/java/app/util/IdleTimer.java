/*
 * Polls once a second, on its own thread once started, how long it has been since the last
 * markActivity call. It warns the listener at about 9 minutes and again just under 10 minutes, and
 * calls onTimeout once timeoutMillis is passed, which ends the loop. Other threads report activity
 * with markActivity, pause counting with setActive(false) and end the loop with cancel. All
 * callbacks run on this thread.
 */
package app.util;

import android.util.Log;

public class IdleTimer extends Thread {
    public IdleListener listener;
    public long lastActivityTime;
    public long timeoutMillis;
    public volatile boolean active;
    public volatile boolean stopped;
    /**
     * Each warning flag clears only when a listener received the callback, so a warning found
     * while no listener is set is delivered once one is set.
     */
    public boolean warningPending;
    public boolean almostTimeoutPending;

    public IdleTimer(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.active = true;
        this.stopped = false;
        this.warningPending = true;
        this.almostTimeoutPending = true;
    }

    public synchronized void markActivity() {
        lastActivityTime = System.currentTimeMillis();
    }

    public void setListener(IdleListener listener) {
        this.listener = listener;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    public synchronized void cancel() {
        stopped = true;
    }

    @Override
    public void run() {
        markActivity();
        while (!stopped) {
            if (!active) {
                markActivity(); // resetea el temporizador mientras esté inactivo
            }

            // Read before the one-second sleep, so the checks below use a value about a second
            // old.
            long idleTimeMillis = System.currentTimeMillis() - lastActivityTime;

            try {
                Thread.sleep(1000); // Esperar 1 segundo antes de la siguiente verificación
            } catch (InterruptedException e) {
                Log.e("ERROR", e.getMessage(), e);
                Thread.currentThread().interrupt(); // Restaurar el estado de interrupción
            }

            if (warningPending && idleTimeMillis > (9 * 60 * 1000)) { // 9 minutos
                if (listener != null) {
                    listener.onWarning();
                    warningPending = false;
                }
            }

            if (almostTimeoutPending && idleTimeMillis > (10 * 60 * 1000 - 1000)) { // 10 minutos - 1 segundo
                if (listener != null) {
                    listener.onAlmostTimeout();
                    almostTimeoutPending = false;
                }
            }

            // With timeoutMillis 600000, an idle reading of 600001 ms sets stopped, calls
            // onTimeout once and ends the loop.
            if (idleTimeMillis > timeoutMillis) {
                stopped = true;
                if (listener != null) {
                    listener.onTimeout();
                }
            }
        }
    }

    public interface IdleListener {
        void onWarning();
        void onAlmostTimeout();
        void onTimeout();
    }
}
