/*
 * Collects eight string values. Setters are named after the raw fields, and getters have
 * code-style names. It has no Parcelable support, validation or defaults, so any field left unset
 * reads as null.
 */
package pe.jaldevo.netcash.domain.melledex;

public class SMSMelvaVo {
    public String channel;
    public String cdcan;
    public String cddoc;
    public String idTrx;
    public String status;
    public String unachive;
    public String ucode;
    public String language;

    /**
     * Getter names do not follow the fields: getCompanyCode reads unachive, getProductBankCode
     * reads idTrx, getProductCode reads cddoc and getSubproductCode reads status, so choose the
     * setter by field.
     */
    public String getChannelCode() {
        return channel;
    }

    public String getInternalBankCode() {
        return cdcan;
    }

    public String getCompanyCode() {
        return unachive;
    }

    public String getProductBankCode() {
        return idTrx;
    }

    public String getProductCode() {
        return cddoc;
    }

    public String getSubproductCode() {
        return status;
    }

    public String getUserCode() {
        return ucode;
    }

    /**
     * This is the only getter name not shared with ValidateMelvaVo, which has getOtpCode in its
     * place.
     */
    public String getLanguageCode() {
        return language;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCdcan(String cdcan) {
        this.cdcan = cdcan;
    }

    public void setCddoc(String cddoc) {
        this.cddoc = cddoc;
    }

    public void setIdTrx(String idTrx) {
        this.idTrx = idTrx;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public void setUnachive(String unachive) {
        this.unachive = unachive;
    }
}
