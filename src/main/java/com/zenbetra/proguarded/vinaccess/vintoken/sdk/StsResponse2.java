/*
 * Parses a JSON response body into one of two shapes. A data response holds the "data" object as a
 * map; a status response holds the version, HTTP status and error fields. parse picks the shape
 * with hasData and hasErrorFields, and each constructor sets the other shape's fields to null.
 * isStatusOnly tells the shapes apart afterwards, and every parse failure is an
 * EndpointListException with code 3127.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StsResponse2
{
    public static final String KEY_VERSION                   = "version";
    public static final String KEY_HTTP_STATUS               = "http-status";
    public static final String KEY_ERROR_CODE                = "error-code";
    public static final String KEY_ERROR_MESSAGE             = "error-message";
    public static final String KEY_SEVERITY                  = "severity";
    public static final String KEY_SYSTEM_ERROR_CODE         = "system-error-code";
    public static final String KEY_SYSTEM_ERROR_DESCRIPTION  = "system-error-description";
    public static final String KEY_DATA                      = "data";

    
    /**
     * Non-null only in a data response built from a non-null map; isStatusOnly tests this field.
     */
    public Map<String, Object> data;
    /**
     * The status fields are boxed so that a data response can hold null in each of them.
     */
    public Integer version;
    public String severity;
    public Integer httpStatus;
    public String errorCode;
    public String errorMessage;
    public String systemErrorCode;
    public String systemErrorDescription;
    
    
    public StsResponse2(int version, String severity, int httpStatus, String errorCode, String errorMessage, String systemErrorCode, String systemErrorDescription)
    {
    	this.version = version;
        this.severity = severity;
        this.httpStatus = httpStatus;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.systemErrorCode = systemErrorCode;
        this.systemErrorDescription = systemErrorDescription;
    	data = null;
    }
    
    /**
     * Passing a null map yields an object that isStatusOnly reports as a status response, with
     * every status field null.
     */
    public StsResponse2(Map<String,Object> data)
    {
    	version=null;
        severity=null;
        httpStatus=null;
        errorCode=null;
        errorMessage=null;
        systemErrorCode=null;
        systemErrorDescription=null;
    	this.data = data;
    }
    
    public static StsResponse2 parse(String body) throws EndpointListException
    {
        if (body == null)
        {
            throw new EndpointListException(3127, "STS Response has no JSON body element");
        }
        
        JSONObject responseContent;
        
        try
        {
        	responseContent = new JSONObject(body);
        }
        catch (JSONException je)
        {
            throw new EndpointListException(3127, "Invalid Response JSON Format: " + je.getMessage(), je);
        }
        
        // The data check comes first, so a body carrying both "data" and the error fields is
        // treated as a data response and its error fields are dropped.
        if (hasData(responseContent))
        {
        	Map<String, Object> mapData;
        	try {
				// getJSONObject fails when "data" exists but is not a JSON object, such as a
				// string or an array, and that case is reported with the same 3127 code.
				mapData = JsonUtils.toMap(responseContent.getJSONObject(KEY_DATA));
			} catch (JSONException e) {
				throw new EndpointListException(3127, "Required value ["+KEY_DATA+"] is not included in the JSON Response", e);
			}
        	return new StsResponse2(mapData);
        }
        
        // This branch requires all three of version, http-status and error-code to be present; the
        // remaining four fields are optional.
        if (hasErrorFields(responseContent))
        {
	        int
	        	version, httpStatus;
	        
	        String
	        	errorCode, errorMessage, severity, systemErrorCode, systemErrorDescription;
	
	        try
	        {
	            version = responseContent.getInt(KEY_VERSION);
	        }
	        catch (JSONException je)
	        {
	            throw new EndpointListException(3127, "Required value ["+KEY_VERSION+"] is not included in the JSON Response", je);
	        }

	        try
	        {
	            httpStatus = responseContent.getInt(KEY_HTTP_STATUS);
	        }
	        catch (JSONException je)
	        {
	            throw new EndpointListException(3127, "Required value ["+KEY_HTTP_STATUS+"] is not included in the JSON Response", je);
	        }

	        try
	        {
	            errorCode = responseContent.getString(KEY_ERROR_CODE);
	        }
	        catch (JSONException je)
	        {
	            throw new EndpointListException(3127, "Required value ["+KEY_ERROR_CODE+"] is not included in the JSON Response", je);
	        }
	
	        // Missing optional fields become empty strings rather than null.
	        errorMessage = JsonUtils.getStringOrDefault(responseContent, KEY_ERROR_MESSAGE, "");
			
	        severity = JsonUtils.getStringOrDefault(responseContent, KEY_SEVERITY, "");
			
	        systemErrorCode = JsonUtils.getStringOrDefault(responseContent, KEY_SYSTEM_ERROR_CODE, "");
		
	        systemErrorDescription = JsonUtils.getStringOrDefault(responseContent, KEY_SYSTEM_ERROR_DESCRIPTION, "");
		
	        StsResponse2 response = new StsResponse2(version, severity, httpStatus, errorCode, errorMessage, systemErrorCode, systemErrorDescription);
	        
	        return response;
        }
        // Valid JSON that has neither shape, such as {"foo":1}, ends up here.
        throw new EndpointListException(3127, "Invalid JSON Response content");
    }
    
	public static boolean hasData(JSONObject resp)
    {
        return resp.has(KEY_DATA);
    }

    public static boolean hasErrorFields(JSONObject resp)
    {
        return resp.has(KEY_VERSION) &&
        		resp.has(KEY_HTTP_STATUS) &&
        		resp.has(KEY_ERROR_CODE);
    }

    public Map<String,Object> getData()
    {
    	return data;
    }
    
    /**
     * Unboxes the field, so on a data response, where version is null, this throws
     * NullPointerException; check isStatusOnly first.
     */
    public int getVersion()
    {
        return version;
    }

    public String getSeverity()
    {
        return severity;
    }

    /**
     * Unboxes like getVersion, so it throws NullPointerException on a data response.
     */
    public int getHttpStatus()
    {
        return httpStatus;
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public String getSystemErrorCode()
    {
        return systemErrorCode;
    }

    public String getSystemErrorDescription()
    {
        return systemErrorDescription;
    }

    public boolean isStatusOnly()
    {
        return (data == null);
    }
    
    @Override
    public String toString()
    {
    	StringBuilder sb = new StringBuilder();
    	boolean first = true;
    	// Status output has the form "[version: 1, severity: ..., systemErrorDescription: ...]".
    	// Data output joins key=value pairs with ";" inside "data : [...]", in the map's iteration
    	// order.
    	if (isStatusOnly())
    	{
	    	sb.append("["); 
	    	sb.append("version: " + version+", ");
	    	sb.append("severity: " + severity+", ");
	    	sb.append("httpStatus: " + httpStatus+", ");
	    	sb.append("errorCode: " + errorCode+", ");
	    	sb.append("errorMessage: " + errorMessage+", ");
	    	sb.append("systemErrorCode: " + systemErrorCode+", ");
	    	sb.append("systemErrorDescription: " + systemErrorDescription);
    	}
    	else
    	{
	    	sb.append("data : [");
	    	//Hide Seed always
	        for (String key : data.keySet()) 
	        {
	        	if (!first) sb.append(";");
	        	else first = false;
	        	// Only the top-level key exactly equal to "seed" has its value replaced by ****;
	        	// every other value is appended through its toString.
	        	if (key.equals("seed"))
	        	{
	            	sb.append(key+"=");
	            	sb.append("****");
	        	}
	        	else
	        	{
	            	sb.append(key+"=");
	            	sb.append(data.get(key));
	        	}
	        }
    	}
    	sb.append("]");
    	return sb.toString();
    }

}
