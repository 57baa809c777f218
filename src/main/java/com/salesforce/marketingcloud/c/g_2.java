package com.salesforce.marketingcloud.c;

import android.annotation.SuppressLint;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * Response model for a network response
 */
@SuppressLint("UnknownNullness")
public abstract class g_2 implements Parcelable {

    /**
     * Create a response with the given url and status code. Start and end time are both set to the
     * current time, so the duration of this response is {@code 0}.
     *
     * @param url the url of the original request
     * @param statusCode the http status code of the response
     * @return the created http response
     */
    public static g_2 a(String url, int statusCode) {
        // A single timestamp is used for both start and end, so l() returns exactly 0. Two
        // separate clock reads could differ.
        long now = System.currentTimeMillis();
        a_2 builder = j();
        builder.g(url);
        builder.a(statusCode);
        builder.b(now);
        builder.f(now);
        return builder.e();
    }

    /**
     * @return A builder instance with start and end time set to {@code 0}
     */
    public static a_2 j() {
        com.salesforce.marketingcloud.c.a_2.a_3 builder = new com.salesforce.marketingcloud.c.a_2.a_3();
        // Start and end are seeded with 0, so a response built without timing still reports l() as
        // 0.
        builder.b(0L);
        builder.f(0L);
        return builder;
    }

    public abstract String b();

    public abstract String c();

    /**
     * @return The http status code of the response
     */
    public abstract int d();

    /**
     * @return The start time of the request
     */
    public abstract long e();

    /**
     * @return The end time of the request
     */
    public abstract long f();

    /**
     * @return The headers in the response
     */
    public abstract Map<String, List<String>> i();

    /**
     * True if {@link #d()} is between 200–299, false otherwise.
     */
    public final boolean k() {
        // 200 and 299 count as success and 300 does not. Any 1xx, 3xx, 4xx or 5xx code returns
        // false.
        return d() >= 200 && d() < 300;
    }

    /**
     * @return The duration of the request with respect to the client.
     */
    public long l() {
        // The result is in the unit of the timestamps, which is milliseconds when the response
        // comes from a(String, int). For example, start 1000 and end 1250 give 250. No ordering is
        // enforced, so an end before the start gives a negative value.
        return f() - e();
    }

    /**
     * Builder for a {@link g_2}
     */
    public abstract static class a_2 {

        /**
         * @param statusCode The http status code of the request
         * @return this builder instance
         */
        public abstract a_2 a(int statusCode);

        /**
         * @param startTime The start time for this request
         * @return this builder instance
         */
        public abstract a_2 b(long startTime);

        public abstract a_2 c(String body);

        /**
         * @param headers The headers of the response
         * @return this builder instance
         */
        public abstract a_2 d(Map<String, List<String>> headers);

        /**
         * @return The created response
         */
        public abstract g_2 e();

        /**
         * @param endTime The end time for this request
         * @return this builder instance
         */
        public abstract a_2 f(long endTime);

        /**
         * @param url The url of the request for this response
         * @return this builder instance
         */
        public abstract a_2 g(String url);
    }
}
