/*
 * Builds a mode-specific enrollment request from a stored record, sends it through a transport
 * built for the same mode, and parses the response body into a result. In R2 mode the record is
 * read as a TypedRecord and becomes an AuthCodeRequest. In R3 mode it is read as an
 * R3EnrollmentRequest and becomes an ActivationRequest. Any other mode fails with code 3114 before
 * anything is sent.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;

public class StsEnrollClient {
    public static final Logger LOG = LoggerFactory.getLogger(StsEnrollClient.class);
    public BaseRecord request;
    public Map<String, String> headers;
    public Mode mode;
    public ModeEnrollmentService transport;

    /**
     * The transport is created from the same mode that buildRequest later checks, so both follow
     * one mode.
     */
    public StsEnrollClient(BaseRecord request,  Map<String, String> headers, Mode mode){
        this.request = request;
        this.headers = headers;
        this.mode = mode;
        transport = new ModeEnrollmentService(mode);
    }

    /**
     * Each cast assumes the record's runtime type matches the mode; a mismatched record throws
     * ClassCastException.
     */
    private JsonRequest buildRequest() throws EndpointException {
        JsonRequest r2Req = null;
        if(mode == Mode.R2){
            TypedRecord rec = (TypedRecord) request;

            r2Req = new AuthCodeRequest(rec.getApplicationCode(), rec.getActivationData(),  rec.getSalt(), rec.getAuthenticationCode(), rec.getAppData());
        }else if(mode == Mode.R3){
            R3EnrollmentRequest req = (R3EnrollmentRequest) request;
            r2Req = new ActivationRequest(req.getApplicationCode(), req.getActivationData(),req.getSalt(), req.getActivationCode(), req.getAppData());
        }else{
            throw new EndpointException(3114, "The mode [" + mode + "] cannot be able to do RX enroll");
        }
        return r2Req;
    }

    public EnrollResult enroll(String requestId, SslHttpRequest req) throws EndpointException, ConnectionTimeoutException {
        // Create request
        JsonRequest r2Req = buildRequest();
        LOG.debug("Performing STS enroll request [" + mode + "]");

        // Configure transport handler and execute enroll request
        HttpResponse response = transport.enroll(requestId, req, r2Req, headers, request.getDeviceId(), request.getActivationCode());
        // Check status
        LOG.debug("STS Response with http-status (" + response.getStatus().getCode() + ", " + response.getStatus().getReason() + ")");
        // A response with no body is rejected with code 3127 before parsing.
        if(!response.hasBody()){
            String msg = "STS Response has no body element. Http-Status: " + response.getStatus() + " (" + response.getStatus().getReason() + ")";
            throw  new EndpointListException(3127, msg);
        }
        // Parse json response
        LOG.debug("Processing STS enroll response.");
        // Response parse
        StsResponse2 res = StsResponse2.parse(response.getBody());
        LOG.debug(res.toString());
        // The HTTP status code is passed through as is; nothing in this method rejects a non-2xx
        // status.
        return new EnrollResult(res, response.getStatus().getCode(), response.getHeaders());
    }
}
