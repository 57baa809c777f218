/*
 * Describes a single loan with fourteen strings, a fee object, a schedule object and an insured
 * flag, and makes it Parcelable so it can travel inside the loans list of CreditLines.
 * writeToParcel writes thirteen strings, then schedule and fee as nested Parcelables, then amount.
 * The Parcel constructor reads them back in that order. The nested objects are written with their
 * class names, so LoanShedule and LoanFee must each be Parcelable with their own CREATOR for the
 * read to succeed.
 */
package pe.jaldevo.netcash.domain.liquidCredit;

import android.os.Parcel;
import android.os.Parcelable;

public class LiquidCreditLoan implements Parcelable
  {
    public String accountNumber;
    public String bank;
    public String holder;
    public String currency;
    public String office;
    public String branch;
    public String status;
    public String term;
    public String extra;
    public String period;
    public String limit;
    public String rate;
    public String dueDate;
    public LoanFee fee;
    public boolean insured;
    public LoanShedule schedule;
    public String amount;

    public LiquidCreditLoan()
    {
    }

    public void setTerm(String term) {
      this.term = term;
    }

    public void setFee(LoanFee fee) {
      this.fee = fee;
    }

    public void setSchedule(LoanShedule schedule) {
      this.schedule = schedule;
    }

    public void setAccountNumber(String accountNumber) {
      this.accountNumber = accountNumber;
    }

    public void setInsured(boolean insured) {
      this.insured = insured;
    }

    public void setPeriod(String period) {
      this.period = period;
    }

    public String getRate() {
      return this.rate;
    }

    public String getCurrency() {
      return this.currency;
    }

    public String getBranch() {
      return this.branch;
    }

    public String getOffice() {
      return this.office;
    }

    public String getDueDate() {
      return this.dueDate;
    }

    public String getBank() {
      return this.bank;
    }

    public String getHolder() {
      return this.holder;
    }

    public LoanFee getFee() {
      return this.fee;
    }

    public LoanShedule getSchedule() {
      return this.schedule;
    }

    /**
     * Returns "*" plus the last four characters of accountNumber, so "00191234567890" gives
     * "*7890". accountNumber must be non-null and at least four characters long, or substring
     * throws.
     */
    public String getMaskedAccount() {
      return "*" + this.accountNumber.substring(this.accountNumber.length() - 4, this.accountNumber.length());
    }

    public String getAccountNumber() {
      return this.accountNumber;
    }

    public boolean isInsured() {
      return this.insured;
    }

    public void setRate(String rate) {
      this.rate = rate;
    }

    public void setCurrency(String currency) {
      this.currency = currency;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setBranch(String branch) {
      this.branch = branch;
    }

    public void setOffice(String office) {
      this.office = office;
    }

    public void setDueDate(String dueDate) {
      this.dueDate = dueDate;
    }

    public void setBank(String bank) {
      this.bank = bank;
    }

    public void setHolder(String holder) {
      this.holder = holder;
    }

    public void setLimit(String limit) {
      this.limit = limit;
    }

    public int describeContents()
    {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeString(this.accountNumber);
      dest.writeString(this.bank);
      dest.writeString(this.holder);
      dest.writeString(this.currency);
      dest.writeString(this.office);
      dest.writeString(this.branch);
      dest.writeString(this.status);
      dest.writeString(this.term);
      dest.writeString(this.extra);
      dest.writeString(this.period);
      dest.writeString(this.limit);
      dest.writeString(this.rate);
      dest.writeString(this.dueDate);

      // schedule is written before fee here, the reverse of their field declarations.
      // writeParcelable records the class name before the object, so a null reference can be
      // written and is read back as null.
      dest.writeParcelable(this.schedule, flags);
      dest.writeParcelable(this.fee, flags);
      dest.writeString(this.amount);
    }

    public LiquidCreditLoan(Parcel in) {
      this.accountNumber = in.readString();
      this.bank = in.readString();
      this.holder = in.readString();
      this.currency = in.readString();
      this.office = in.readString();
      this.branch = in.readString();
      this.status = in.readString();
      this.term = in.readString();
      this.extra = in.readString();
      this.period = in.readString();
      this.limit = in.readString();
      this.rate = in.readString();
      this.dueDate = in.readString();

      // readParcelable needs a class loader that can find the concrete class named in the stream,
      // so the loader of each expected class is passed. The cast throws if the stream holds a
      // different type at this position.
      this.schedule = ((LoanShedule)in.readParcelable(LoanShedule.class.getClassLoader()));
      this.fee = ((LoanFee)in.readParcelable(LoanFee.class.getClassLoader()));
      this.amount = in.readString();
    }

    /**
     * Android finds CREATOR by name, so its place in the class does not matter. It must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<LiquidCreditLoan> CREATOR = new Parcelable.Creator<LiquidCreditLoan>()
    {
        public LiquidCreditLoan createFromParcel(Parcel source) {
            return new LiquidCreditLoan(source);
        }

        public LiquidCreditLoan[] newArray(int size) {
            return new LiquidCreditLoan[size];
        }
    };

    public void setAmount(String amount) {
        this.amount = amount;
    }
  }
