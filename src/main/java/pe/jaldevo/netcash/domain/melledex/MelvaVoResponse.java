/*
 * Carries a token id, a token secret and a message as a Parcelable value. writeToParcel and the
 * Parcel constructor handle the three strings in the same order, and that order must stay aligned
 * for each field to come back in place.
 */
package pe.jaldevo.netcash.domain.melledex;

import android.os.Parcel;
import android.os.Parcelable;

public class MelvaVoResponse implements Parcelable {

    public String tokenId;
    public String tokenSecret;
    public String message;

    public MelvaVoResponse() {
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null string is written as null and read back as null.
        parcel.writeString(tokenId);
        parcel.writeString(tokenSecret);
        parcel.writeString(message);
    }

    public MelvaVoResponse(Parcel in) {
        tokenId = in.readString();
        tokenSecret = in.readString();
        message = in.readString();
    }

    public static final Creator<MelvaVoResponse> CREATOR = new Creator<MelvaVoResponse>() {
        public MelvaVoResponse createFromParcel(Parcel in) {
            return new MelvaVoResponse(in);
        }

        public MelvaVoResponse[] newArray(int size) {
            return new MelvaVoResponse[size];
        }
    };

    public MelvaVoResponse(String tokenId, String tokenSecret, String message) {
        this.tokenId = tokenId;
        this.tokenSecret = tokenSecret;
        this.message = message;
    }

    /**
     * Second name for the token id, not a separate code field.
     */
    public String getCode() {
        return tokenId;
    }

    public String getMessage() {
        return message;
    }
}
