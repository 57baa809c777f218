package app.api.response;

/**
 * Body of the MeltaTec getScore reply, read with Gson: {"status":"..."}.
 */
public class StatusResponse {
    public String status;

    public String getStatus() {
        return status;
    }
}
