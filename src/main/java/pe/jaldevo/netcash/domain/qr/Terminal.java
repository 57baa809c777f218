/*
 * Mutable record of a terminal with its id, trade name, commerce number and user name; getCode
 * returns the terminal id and getName the trade name, while the other two fields have setters
 * only.
 */
package pe.jaldevo.netcash.domain.qr;

public class Terminal {
    public String terminalId;
    public String tradeName;
    public String commerceNumber;
    public String userName;

    public String getCode() {
        return terminalId;
    }

    public String getName() {
        return tradeName;
    }

    public void setCommerceNumber(String commerceNumber) {
        this.commerceNumber = commerceNumber;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }
}
