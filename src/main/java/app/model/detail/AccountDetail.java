/*
 * Plain data holder for an account entry. The constructor stores alias, title, type, status, ref
 * and payload in public fields, and getters return all of these except payload, which is read only
 * through its field.
 */
package app.model.detail;

public class AccountDetail {

    public String alias;

    public String type;

    public String title;

    public String status;

    public String reference;

    public Object payload;

    public AccountDetail(String code, String alias, String title, String type, String subtitle, String status, String label, String ref, Object payload, String extra) {
        this.alias = alias;
        this.title = title;
        this.type = type;
        this.status = status;
        this.reference = ref;
        this.payload = payload;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getReference() {
        return reference;
    }

    public String getStatus() {
        return status;
    }

    public String getAlias() {
        return alias;
    }
}
