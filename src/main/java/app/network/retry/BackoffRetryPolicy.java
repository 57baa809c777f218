/*
 * Extends Volley's DefaultRetryPolicy so that each retry first sleeps a fixed delay on the calling
 * thread, and replies with server errors are not retried at all.
 */
package app.network.retry;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

public class BackoffRetryPolicy extends DefaultRetryPolicy {

    /**
     * Delay in milliseconds before each retry; a value of zero or below skips the sleep, and it
     * can be changed per instance.
     */
    public long initialDelayMs = 3000;

    public BackoffRetryPolicy(int timeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(timeoutMs, maxNumRetries, backoffMultiplier);
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        NetworkResponse response = error.networkResponse;

        // No retry when the status code lies in 500–599 or no attempt remains; the error
        // goes straight back.
        if ((response != null && (response.statusCode >= 500 && response.statusCode < 600)) || !hasAttemptRemaining()) {
            throw error;
        }

        if (initialDelayMs > 0) {
            try {
                Thread.sleep(initialDelayMs);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers can still see it; the retry then goes
                // ahead without waiting out the full delay.
                Thread.currentThread().interrupt();
            }
        }

        VolleyLog.d("Network Retry count : %d", new Object[]{ Integer.valueOf(getCurrentRetryCount()) });

        super.retry(error);
    }

}
