/*
 * Keeps user attributes both as fields and as entries in a map supplied by the caller. Each setter
 * writes the field and the matching "user_" key into that map, so the caller sees the changes in
 * its own map object. clearAll empties the six fields and removes a fixed list of user keys from
 * the map.
 */
package app.analytics;

import java.util.Map;

public class UserProperties {
    /**
     * Raw map passed to the constructor; this class adds and removes keys in it without copying
     * it.
     */
    public Map properties;
    public String age = "";
    public String gender = "";
    public String  profileId= "";
    public String  userId= "";
    public String  userState= "";
    public String segmentGlobal = "";


    /**
     * Also removes keys that no setter here writes; the "user_companyID" and "user_entityCode"
     * entries are left in place.
     */
    public void clearAll() {
        segmentGlobal = "";
        userState = "";
        userId = "";
        profileId = "";
        gender = "";
        age = "";
        this.properties.remove("user_age");
        this.properties.remove("user_civilStatus");
        this.properties.remove("user_countryState");
        this.properties.remove("user_educationLevel");
        this.properties.remove("user_gender");
        this.properties.remove("user_jobType");
        this.properties.remove("user_profileID");
        this.properties.remove("user_prospectID");
        this.properties.remove("user_userID");
        this.properties.remove("user_userState");
        this.properties.remove("user_device_root");
        this.properties.remove("user_segment_profile");
        this.properties.remove("user_segment_global");

    }

    public UserProperties(Map properties) {
        this.properties = properties;
    }

    public void setAge(String age) {
        this.age = age;
        this.properties.put("user_age", age);
    }
    public void setGender(String gender) {
        this.gender = gender;
        this.properties.put("user_gender", gender);
    }
    public void setProfileId(String id) {
        this.profileId = id;
        this.properties.put("user_profileID", id);
    }
    public void setUserId(String userId) {
        this.userId = userId;
        this.properties.put("user_userID", userId);
    }
    public void setSegmentGlobal(String segment) {
        this.segmentGlobal = segment;
        this.properties.put("user_segment_global", segment);
    }
    public void setUserState(String state) {
        this.userState = state;
        this.properties.put("user_userState", state);
    }
    /**
     * Stored only in the map; no field keeps this value.
     */
    public void setCompanyId(String companyId) {
        this.properties.put("user_companyID", companyId);
    }
    public void setEntityCode(String entityCode) {
        this.properties.put("user_entityCode", entityCode);
    }
}
