package app.network.retry;

import c.b.a.e_2;
import c.b.a.k_2;
import c.b.a.t;
import c.b.a.u;

public class BackoffRetryPolicy extends e_2 {

    /**
     * Fixed at 3000 ms; the constructor does not set it.
     */
    public long initialDelayMs = 3000;

    public BackoffRetryPolicy(int timeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(timeoutMs, maxNumRetries, backoffMultiplier);
    }

    @Override
    public void a(t error) throws t {
        k_2 response = error.a;

        // No retry when response.a lies in 500–599 or d() is true; the error goes straight back.
        if ((response != null && (response.a >= 500 && response.a < 600)) || d()) {
            throw error;
        }

        if (initialDelayMs > 0) {
            try {
                // Blocks the calling thread 3000 ms before each retry. On interrupt the flag is
                // restored and the retry continues.
                Thread.sleep(initialDelayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        u.b("Network Retry count : %d", new Object[]{ Integer.valueOf(c()) });

        // Delegated last so the delay always comes first.
        super.a(error);
    }

}
