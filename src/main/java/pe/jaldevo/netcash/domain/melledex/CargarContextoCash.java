/*
 * Holds a list of context tokens and splits it by token type. getTokensTk and getTokensTs each
 * scan the same shared list on every call and build a new list of the tokens whose type matches
 * "TK" or "TS", ignoring case. The named accessors at the end each forward to one of those two
 * filters. The token list moves between Android components through Parcel: writeList writes it and
 * the Parcel constructor reads it back.
 */
package pe.jaldevo.netcash.domain.melledex;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CargarContextoCash implements Parcelable {
    /**
     * Public and mutable, so callers can replace or edit it; the filters read it fresh on each
     * call and see those changes.
     */
    public List<CargarContextToken> tokens = new ArrayList<>();
    public static final Creator<CargarContextoCash> CREATOR = new Creator<CargarContextoCash>() {
        public CargarContextoCash createFromParcel(Parcel in) {
            return new CargarContextoCash(in);
        }
        public CargarContextoCash[] newArray(int size) {
            return new CargarContextoCash[size];
        }
    };
    public CargarContextoCash() {
    }

    /**
     * Returns a new list in the original order. An empty token list gives an empty result, and a
     * token whose type is null throws NullPointerException.
     */
    public List<CargarContextToken> getTokensTk(){

        List<CargarContextToken> tks = new ArrayList<>();

        for (CargarContextToken token : getTokens()){

            if(token.getType().equalsIgnoreCase("TK")){
                tks.add(token);
            }
        }

        return tks;
    }

    /**
     * Same scan as getTokensTk but with "TS". A token of any other type appears in neither list.
     */
    public List<CargarContextToken> getTokensTs(){

        List<CargarContextToken> ts = new ArrayList<>();

        for (CargarContextToken token : getTokens()){

            if(token.getType().equalsIgnoreCase("TS")){
                ts.add(token);
            }
        }

        return ts;
    }

    public List<CargarContextToken> getTokens() {
        return tokens;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(tokens);
    }

    public CargarContextoCash(Parcel in) {
        tokens = new ArrayList<>();
        // Uses this class's loader to resolve the class of each element that writeList stored.
        in.readList(tokens, CargarContextoCash.class.getClassLoader());
    }

    /**
     * The object keeps the caller's list itself rather than the new one built first, so later
     * changes to that list show up here. A null argument makes both filters throw.
     */
    public CargarContextoCash(List<CargarContextToken> tokens) {
        this.tokens = new ArrayList<>();
        this.tokens = tokens;
    }

    // Hard tokens (type "TK") and soft tokens (type "TS") under the names their callers use.
    public List<CargarContextToken> getHardTokens() {
        return getTokensTk();
    }

    public List<CargarContextToken> getHardTokenContexts() {
        return getTokensTk();
    }

    public List<CargarContextToken> getPrimaryTokens() {
        return getTokensTk();
    }

    public List<CargarContextToken> getRequestedTokens() {
        return getTokensTk();
    }

    public List<CargarContextToken> getTokenCodes() {
        return getTokensTk();
    }

    public List<CargarContextToken> getSoftTokens() {
        return getTokensTs();
    }

    public List<CargarContextToken> getMelvaVoContexts() {
        return getTokensTs();
    }

    public List<CargarContextToken> getRegisteredTokens() {
        return getTokensTs();
    }

    public List<CargarContextToken> getSecondaryTokens() {
        return getTokensTs();
    }

    public List<CargarContextToken> getSignatureTokens() {
        return getTokensTs();
    }

    public List<CargarContextToken> getTokenList() {
        return getTokensTs();
    }
}
