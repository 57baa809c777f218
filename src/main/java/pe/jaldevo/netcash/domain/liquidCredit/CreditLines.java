/*
 * Models a credit line with about forty string fields, a promoted flag and three nested lists
 * (fees, loans, movements), and makes the whole graph Parcelable. writeToParcel and the Parcel
 * constructor move the values by position. Nested lists are parceled through the CREATOR of each
 * element type, so those element classes must also write and read in step. hasFee, findFee and
 * findFeeByCodes scan the fee list by installment indicator, and getFeeType combines two hasFee
 * calls into a one- or two-letter code. getLineLabel, getMaskedAccount and getPercentLabel format
 * the account number and percent for display.
 */
package pe.jaldevo.netcash.domain.liquidCredit;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

public class CreditLines implements Parcelable
  {
    public static final Creator<CreditLines> CREATOR = new Creator<CreditLines>()
    {
        public CreditLines createFromParcel(Parcel source) {
            return new CreditLines(source);
        }

        public CreditLines[] newArray(int size) {
            return new CreditLines[size];
        }
    };

    /**
     * movements, loans and fees start null after the no-argument constructor and are filled only
     * through their setters or from a parcel, so code that iterates them must handle null.
     */
    public ArrayList<LiquidCreditMovements> movements;
    /**
     * selected and comment start as empty strings, so isSelected works on a fresh instance. Field
     * initializers run before the constructor body, though, so the Parcel constructor overwrites
     * both with whatever was read, which may be null.
     */
    public String selected = "";
    public String comment = "";

    public ArrayList<LiquidCreditLoan> loans;

    public CreditLines()
    {
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this object
     * and what it later parcels.
     */
    public ArrayList<LiquidCreditLoan> getLoans() {
      return this.loans;
    }

    public void setLimit(String limit) {
      this.limit = limit;
    }

    public String getTotal() {
      return this.total;
    }

    public void setPenalty(String penalty) {
      this.penalty = penalty;
    }

    public ArrayList<LiquidCreditMovements> getMovements() {
      return this.movements;
    }

    public void setNote(String note) {
      this.note = note;
    }

    /**
     * Builds a fixed label prefix followed by "*" and the last four characters of accountNumber.
     * For "19400012345678" this gives the prefix plus "*5678". accountNumber must be non-null and
     * at least four characters long, or substring throws.
     */
    public String getLineLabel() {
      return "L\u00ednea *" + this.accountNumber.substring(this.accountNumber.length() - 4, this.accountNumber.length());
    }

    public void setComment(String comment) {
      this.comment = comment;
    }

    public String getBalance() {
      return this.balance;
    }

    public void setPercent(String percent) {
      this.percent = percent;
    }

    public String getKind() {
      return this.kind;
    }

    public void setSelected(String selected) {
      this.selected = selected;
    }

    public String getExpiry() {
      return this.expiry;
    }

    public void setShared(String shared) {
      this.shared = shared;
    }

    public ArrayList<LiquidCreditProviesFee> getFees() {
      return this.fees;
    }

    public void setCommission(String commission) {
      this.commission = commission;
    }

    /**
     * Returns the first fee whose installment indicator equals code, ignoring case. Returns null when fees is null
     * or nothing matches. code must not be null.
     */
    public LiquidCreditProviesFee findFee(String code) {
      if (this.fees != null) {
        for (LiquidCreditProviesFee fee : this.fees) {
          if (code.equalsIgnoreCase(fee.getInstallmentIndicator())) {
            return fee;
          }
        }
      }
      return null;
    }

    /**
     * Compares with "S" ignoring case, so "s" also counts as selected, and the empty-string
     * default gives false. selected must not be null here.
     */
    public boolean isSelected() {
      return this.selected.equalsIgnoreCase("S");
    }

    /**
     * Both checks must pass: code against the installment indicator and currency against the currency, each ignoring case. The
     * first such fee wins; otherwise the result is null.
     */
    public LiquidCreditProviesFee findFeeByCodes(String code, String currency) {
      if (this.fees != null) {
        for (LiquidCreditProviesFee fee : this.fees) {
          if ((code.equalsIgnoreCase(fee.getInstallmentIndicator())) && (currency.equalsIgnoreCase(fee.getCurrency()))) {
            return fee;
          }
        }
      }
      return null;
    }

    /**
     * Checks the fee list for installment indicators "1" and "N", case-insensitively through
     * hasFee, and encodes which were found. Both give "1N", only "1" gives "1", and only "N" gives
     * "N". A null list, an empty list or neither indicator yields null, so callers must handle a
     * null result.
     */
    public String getFeeType()
    {
      String type = null;
      boolean yearly = hasFee("1");
      boolean periodic = hasFee("N");

      if ((yearly) && (periodic))
        type = "1N";
      else if (yearly)
        type = "1";
      else if (periodic)
        type = "N";
      return type;
    }

    /**
     * Replaces percent itself with its whole-number part before adding "%", so later calls to the
     * field see the truncated text. For "12.75", parseDouble gives 12.75, floor gives 12.0, the
     * int cast gives 12, and the result is "12%"; calling again on "12" keeps "12%". Math.floor
     * rounds toward negative infinity, so "-0.5" becomes "-1%". If parsing throws, the exception
     * is logged, percent keeps its old text, and that text still gets the "%" suffix.
     */
    public String getPercentLabel() {
      try {
        this.percent = "" + (int)Math.floor(Double.parseDouble(this.percent));
      } catch (Exception e) {
        Log.e("ERROR", e.getMessage(), e);
      }
      return this.percent + "%";
    }

    public String getPenalty() {
      return this.penalty;
    }

    public String getComment() {
      return this.comment;
    }

    public String getShared() {
      return this.shared;
    }

    public String getCommission() {
      return this.commission;
    }

    public boolean isPromoted() {
      return this.promoted;
    }

    /**
     * Uses the same case-insensitive "S" test as isSelected, but shared has no default value. It
     * must be set, or read as non-null from a parcel, before this is called.
     */
    public boolean isShared() {
      return this.shared.equalsIgnoreCase("S");
    }

    public void setAccountNumber(String accountNumber) {
      this.accountNumber = accountNumber;
    }

    public void setHolder(String holder) {
      this.holder = holder;
    }

    public void setOffice(String office) {
      this.office = office;
    }

    public void setAvailable(String available) {
      this.available = available;
    }

    public void setTerm(String term) {
      this.term = term;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setAlias(String alias) {
      this.alias = alias;
    }

    public void setRatio(String ratio) {
      this.ratio = ratio;
    }

    /**
     * Stops at the first fee whose installment indicator equals code, ignoring case. Returns false when fees is null
     * or empty.
     */
    public final boolean hasFee(String code) {
      boolean result = false;
      if (this.fees != null) {
        for (LiquidCreditProviesFee fee : this.fees) {
          if (code.equalsIgnoreCase(fee.getInstallmentIndicator())) {
            result = true;
            break;
          }
        }
      }
      return result;
    }

    public void setType(String type)
    {
      this.type = type;
    }

    public String getAccountNumber()
    {
      return this.accountNumber;
    }

    public void setReference(String reference)
    {
      this.reference = reference;
    }

    public String getHolder()
    {
      return this.holder;
    }

    public void setQuota(String quota) {
      this.quota = quota;
    }

    public String getOffice()
    {
      return this.office;
    }

    public void setDueDay(String dueDay)
    {
      this.dueDay = dueDay;
    }

    public String getAvailable()
    {
      return this.available;
    }

    public void setSpread(String spread) {
      this.spread = spread;
    }

    public String getAlias()
    {
      return this.alias;
    }

    public void setMaxAmount(String maxAmount) {
      this.maxAmount = maxAmount;
    }

    public void setDisbursed(String disbursed)
    {
      this.disbursed = disbursed;
    }

    public void setBank(String bank) {
      this.bank = bank;
    }

    public String getRatio()
    {
      return this.ratio;
    }

    public void setDueAmount(String dueAmount) {
      this.dueAmount = dueAmount;
    }

    public String getType()
    {
      return this.type;
    }

    public void setPaid(String paid)
    {
      this.paid = paid;
    }

    public String getReference()
    {
      return this.reference;
    }

    public void setCurrency(String currency) {
      this.currency = currency;
    }

    public String getQuota()
    {
      return this.quota;
    }

    public void setMinimum(String minimum) {
      this.minimum = minimum;
    }

    public String getDisbursed()
    {
      return this.disbursed;
    }

    public void setMaturity(String maturity) {
      this.maturity = maturity;
    }

    public String getBank()
    {
      return this.bank;
    }

    public void setPending(String pending) {
      this.pending = pending;
    }

    public String getDueAmount()
    {
      return this.dueAmount;
    }

    public void setInterest(String interest) {
      this.interest = interest;
    }

    public String getPaid()
    {
      return this.paid;
    }

    public void setBranch(String branch) {
      this.branch = branch;
    }

    public String getCurrency()
    {
      return this.currency;
    }

    public void setPeriod(String period) {
      this.period = period;
    }

    public String getMinimum()
    {
      return this.minimum;
    }

    public void setExtraInfo(String extraInfo) {
      this.extraInfo = extraInfo;
    }

    public void setLoans(ArrayList<LiquidCreditLoan> loans) {
      this.loans = loans;
    }

    public String getMaturity()
    {
      return this.maturity;
    }

    public void setTotal(String total) {
      this.total = total;
    }

    public void setMovements(ArrayList<LiquidCreditMovements> movements) {
      this.movements = movements;
    }

    public String getPending()
    {
      return this.pending;
    }

    public void setBalance(String balance) {
      this.balance = balance;
    }

    public String getInterest()
    {
      return this.interest;
    }

    public void setKind(String kind) {
      this.kind = kind;
    }

    public int describeContents()
    {
      return 0;
    }

    /**
     * Forty-two values in a fixed order: the promoted flag sits between dueDay and fees, loans and
     * movements follow fees, and comment comes last. The Parcel constructor mirrors this order
     * line for line, so fields must be added, removed or moved on both sides at once.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeString(this.accountNumber);
      dest.writeString(this.currency);
      dest.writeString(this.bank);
      dest.writeString(this.branch);
      dest.writeString(this.office);
      dest.writeString(this.type);
      dest.writeString(this.status);
      dest.writeString(this.term);
      dest.writeString(this.extraInfo);
      dest.writeString(this.period);
      dest.writeString(this.limit);
      dest.writeString(this.dueDay);
      // The flag travels as one byte, 1 for true and 0 for false. The constructor treats any
      // non-zero byte as true.
      dest.writeByte((byte)(this.promoted ? 1 : 0));
      // Each typed list is written as its element count, or a null marker, followed by each
      // element's own writeToParcel output. The nested classes' read and write orders are
      // therefore part of this layout.
      dest.writeTypedList(this.fees);
      dest.writeTypedList(this.loans);
      dest.writeTypedList(this.movements);
      dest.writeString(this.available);
      dest.writeString(this.disbursed);
      dest.writeString(this.balance);
      dest.writeString(this.quota);
      // selected is written in the middle of the string block, not beside comment, even though the
      // two are declared together. The constructor reads it at this same position.
      dest.writeString(this.selected);
      dest.writeString(this.reference);
      dest.writeString(this.holder);
      dest.writeString(this.dueAmount);
      dest.writeString(this.interest);
      dest.writeString(this.total);
      dest.writeString(this.paid);
      dest.writeString(this.pending);
      dest.writeString(this.minimum);
      dest.writeString(this.expiry);
      dest.writeString(this.commission);
      dest.writeString(this.penalty);
      dest.writeString(this.maturity);
      dest.writeString(this.alias);
      dest.writeString(this.shared);
      dest.writeString(this.ratio);
      dest.writeString(this.kind);
      dest.writeString(this.spread);
      dest.writeString(this.maxAmount);
      dest.writeString(this.percent);
      dest.writeString(this.note);
      dest.writeString(this.comment);
    }

    /**
     * Applies the same masking as getLineLabel without the prefix: "19400012345678" gives "*5678".
     * The same rule applies: accountNumber must be non-null and at least four characters long.
     */
    public String getMaskedAccount() {
      return "*" + this.accountNumber.substring(this.accountNumber.length() - 4, this.accountNumber.length());
    }

    public void setExpiry(String expiry) {
      this.expiry = expiry;
    }

    public String getBranch() {
      return this.branch;
    }

    public void setFees(ArrayList<LiquidCreditProviesFee> fees) {
      this.fees = fees;
    }

    public void setPromoted(boolean promoted) {
      this.promoted = promoted;
    }

    /**
     * The promoted byte must be read between dueDay and fees. Reading it anywhere else shifts
     * every later value, and the list reads would then interpret string data as list headers.
     */
    public CreditLines(Parcel in) {
      this.accountNumber = in.readString();
      this.currency = in.readString();
      this.bank = in.readString();
      this.branch = in.readString();
      this.office = in.readString();
      this.type = in.readString();
      this.status = in.readString();
      this.term = in.readString();
      this.extraInfo = in.readString();
      this.period = in.readString();
      this.limit = in.readString();
      this.dueDay = in.readString();
      this.promoted = (in.readByte() != 0);
      // createTypedArrayList rebuilds each list through the element CREATOR. It returns null if a
      // null list was written and an empty list if an empty one was.
      this.fees = in.createTypedArrayList(LiquidCreditProviesFee.CREATOR);
      this.loans = in.createTypedArrayList(LiquidCreditLoan.CREATOR);
      this.movements = in.createTypedArrayList(LiquidCreditMovements.CREATOR);
      this.available = in.readString();
      this.disbursed = in.readString();
      this.balance = in.readString();
      this.quota = in.readString();
      this.selected = in.readString();
      this.reference = in.readString();
      this.holder = in.readString();
      this.dueAmount = in.readString();
      this.interest = in.readString();
      this.total = in.readString();
      this.paid = in.readString();
      this.pending = in.readString();
      this.minimum = in.readString();
      this.expiry = in.readString();
      this.commission = in.readString();
      this.penalty = in.readString();
      this.maturity = in.readString();
      this.alias = in.readString();
      this.shared = in.readString();
      this.ratio = in.readString();
      this.kind = in.readString();
      this.spread = in.readString();
      this.maxAmount = in.readString();
      this.percent = in.readString();
      this.note = in.readString();
      this.comment = in.readString();
    }

    /**
     * These fields are declared after the constructors, which Java allows. Their declaration order
     * plays no part in the parcel layout, which writeToParcel alone fixes.
     */
    public String accountNumber;
    public String currency;
    public String bank;
    public String branch;
    public String office;
    public String type;
    public String status;
    public String term;
    public String extraInfo;
    public String period;
    public String limit;
    public String dueDay;
    /**
     * fees is the list scanned by hasFee, findFee and findFeeByCodes, and through hasFee it also
     * drives getFeeType.
     */
    public ArrayList<LiquidCreditProviesFee> fees;
    /**
     * promoted is the only primitive field in the class, so it defaults to false where the other
     * fields default to null.
     */
    public boolean promoted;
    public String available;
    public String disbursed;
    public String balance;
    public String quota;
    public String reference;
    public String holder;
    public String dueAmount;
    public String interest;
    public String total;
    public String paid;
    public String pending;
    public String minimum;
    public String expiry;
    public String commission;
    public String penalty;
    public String maturity;
    public String alias;
    public String shared;
    public String ratio;
    public String kind;
    public String spread;
    public String maxAmount;
    public String percent;
    public String note;

    public String getFormalizationDate() {
        return currency;
    }

    public String getExpirationDate() {
        return bank;
    }

    public String getFastCashAmount() {
        return branch;
    }

    public String getAmount() {
        return office;
    }

    public String getSecondaryAmount() {
        return term;
    }
  }
