package app.api.response;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers and body text of a reply, as the request delivered them. Subclasses parse the body.
 */
public class RawResponse {
    public Map<String, String> values;
    public String body;

    public RawResponse(Map<String, String> rawHeaders, String result) {
        this.values = rawHeaders != null ? rawHeaders : new HashMap<String, String>();
        this.body = result;
    }
}
