package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * HttpResponse contains the result of executing an HTTP request.
 */
public class HttpResponse {
    /**
     * The status code of the response.
     */
    public HttpStatus status = null;
    /**
     * The response body.
     */
    public String body = null;
    /**
     * The response headers.
     */
    public Map<String, String> headers = null;

    /**
     * Creates an HTTP response containing no body and with the given status
     * code.
     *
     * @param status The status code of the HTTP response.
     */
    public HttpResponse(HttpStatus status) {
        // Constructors without a headers argument create an empty map, so headers is never null
        // for them.
        this(null, new HashMap<String, String>(), status);
    }

    /**
     * Creates an HTTP response using the given body and with the given status
     * code.
     *
     * @param body The body of the HTTP response.
     * @param status The status code of the HTTP response.
     */
    public HttpResponse(String body, HttpStatus status) {
        this(body, new HashMap<String, String>(), status);
    }

    /**
     * Creates an HTTP response using the given parameters.
     *
     * @param body The body of the HTTP response.
     * @param headers The headers of the HTTP response.
     * @param status The status code of the HTTP response.
     */
    public HttpResponse(String body, Map<String, String> headers, HttpStatus status) {
        this.status = status;
        this.body = body;
        // The map reference is stored as given, so later changes to the caller's map show here,
        // and null is kept as null.
        this.headers = headers;
    }

    /**
     * Creates an HTTP response containing no body but including the given
     * headers and with the given status code.
     *
     * @param headers The headers of the HTTP response.
     * @param status The status code of the HTTP response.
     */
    public HttpResponse(Map<String, String> headers, HttpStatus status) {
        this(null, headers, status);
    }

    /**
     * Returns the status code of the HTTP response.
     *
     * @return The status code of the HTTP response.
     */
    public HttpStatus getStatus() {
        return status;
    }

    /**
     * The body of the HTTP response.
     *
     * @return The body of the HTTP response.
     */
    public String getBody() {
        return body;
    }

    /**
     * Checks whenever the response has a not-null body which is not empty
     * (meaning that the body is not only whitespace).
     *
     * @return True if the response has a not-null body which is not empty.
     */
    public boolean hasBody() {
        // null, "" and "   " all count as no body.
        return this.body != null && this.body.trim().length() > 0;
    }

    /**
     * The headers of the HTTP response.
     *
     * @return The headers of the HTTP response.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }
}
