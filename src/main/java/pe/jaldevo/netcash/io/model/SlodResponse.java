/*
 * Carries a response's status code, body, headers, url, content type, charset and success flag,
 * and can travel through an Android Parcel. The three-argument constructor fills code, body and
 * headers; url, contentType and charset stay null and success false until their setters run.
 */
package pe.jaldevo.netcash.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class SlodResponse implements Parcelable {

    public SlodResponse(String code, String body, Map<String, String> headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }

    public Map<String, String> headers;
    public String url;
    public String body;
    public String contentType;
    public String charset;

    public String code;
    /**
     * Not derived from code; it stays false unless setSuccess runs or a parcel carries a nonzero
     * byte.
     */
    public boolean success;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCharset() {
        return charset;
    }

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    // Headers are not written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.body);
        dest.writeString(this.url);
        dest.writeString(this.contentType);
        dest.writeString(this.charset);
        // success travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.success ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in write order. headers is not restored, so a parcel copy has null headers even if the
     * original had some.
     */
    public SlodResponse(Parcel in) {
      this.code = in.readString();
      this.body = in.readString();
      this.url = in.readString();
      this.contentType = in.readString();
      this.charset = in.readString();
      // Any nonzero byte reads as true.
      this.success = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SlodResponse> CREATOR = new Parcelable.Creator<SlodResponse>() {
        @Override
        public SlodResponse createFromParcel(Parcel source) {
            return new SlodResponse(source);
        }

        @Override
        public SlodResponse[] newArray(int size) {
            return new SlodResponse[size];
        }
    };
}
