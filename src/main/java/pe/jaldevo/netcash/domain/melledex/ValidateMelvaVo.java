/*
 * Holds eight string values, each written by its own setter and read through code-style getters.
 * The getter names match SMSMelvaVo's, except that getOtpCode takes the place of getLanguageCode.
 * Nothing is parsed or null-checked, so an unset field reads as null.
 */
package pe.jaldevo.netcash.domain.melledex;

public class ValidateMelvaVo {
    public String entity;
    public String branch;
    public String operationCode;
    public String subOperation;
    public String flag;
    public String userValue;
    public String decodedUser;
    public String secret;

    /**
     * The getters read fields with other names; for example, getCompanyCode returns userValue,
     * getProductBankCode returns subOperation and getUserCode returns decodedUser, so a caller
     * filling this object must use the field's setter.
     */
    public String getChannelCode() {
        return entity;
    }

    public String getInternalBankCode() {
        return branch;
    }

    public String getCompanyCode() {
        return userValue;
    }

    public String getProductBankCode() {
        return subOperation;
    }

    public String getProductCode() {
        return operationCode;
    }

    public String getSubproductCode() {
        return flag;
    }

    public String getUserCode() {
        return decodedUser;
    }

    /**
     * Returns whatever setSecret stored, unchanged.
     */
    public String getOtpCode() {
        return secret;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setUserValue(String userValue) {
        this.userValue = userValue;
    }

    public void setOperationCode(String operationCode) {
        this.operationCode = operationCode;
    }

    public void setSubOperation(String subOperation) {
        this.subOperation = subOperation;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setDecodedUser(String decodedUser) {
        this.decodedUser = decodedUser;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
