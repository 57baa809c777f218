/*
 * Backs a list of QR transactions. Each row shows the number, a processed or annulled label, the
 * amount prefixed with "S/" and drawn with a smaller currency and cents, and the time on a 12-hour
 * clock. Tapping a row passes its Transaction to the QrView given at construction. getView formats
 * the amount through formatAmount and splits the time string on colons to choose the am or pm
 * suffix.
 */
package app.ui.qr.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.presenter2.QrView;

import java.util.List;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.qr.Transaction;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class TransactionAdapter extends BaseInflaterAdapter {

    private List<Transaction> transactions;
    private QrView listener;

    /**
     * Splits the amount on dots and uses the first two parts as the whole and fractional parts. It
     * returns currency, space, whole part, dot and fraction, with the currency and fraction scaled
     * by amountSize relative to the whole part. A missing or empty fraction becomes "00". Example:
     * "1250.5" with "S/" gives "S/ 1250.5", while "1250" gives "S/ 1250.00".
     */
    private SpannableStringBuilder formatAmount(String amount, String currency,
                                                float amountSize) {
        String mainAmount;
        String cents;

        SpannableStringBuilder result = new SpannableStringBuilder();
        String[] parts = amount.split("\\.");

        mainAmount = parts[0];
        cents = parts.length > 1 ? (parts[1].length() == 0 ? "00"
                : parts[1]) : "00";

        SpannableString spCurrency = new SpannableString(currency);
        SpannableString spMainAmount = new SpannableString(mainAmount);
        SpannableString spCents = new SpannableString(cents);

        spCurrency.setSpan(new RelativeSizeSpan(amountSize), 0, currency
                .length(), 0);
        spMainAmount.setSpan(new RelativeSizeSpan(1f), 0, mainAmount
                .length(), 0);
        spCents.setSpan(new RelativeSizeSpan(amountSize), 0, cents.length(), 0);

        result.append(spCurrency);
        result.append(" ");
        result.append(spMainAmount);
        result.append(new SpannableString("."));
        result.append(spCents);

        return result;
    }

    public TransactionAdapter(Context context, QrView listener,
                              List<Transaction> transactions) {
        super(context);
        ((NetcashApp) NetcashApp.appContext).getSessionManager();
        this.listener = listener;
        this.transactions = transactions;
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Object getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Transaction transaction = transactions.get(position);
        TransactionHolder holder;
        // Index 0 is read below as the hour and index 1 as the minutes.
        final String datetime[] = transaction.getTime().split(":");
        if (convertView == null) {
            holder = new TransactionHolder();
            convertView = inflateLayout(R.layout.item_qr_transaction);
            holder.number = (TextView) convertView.findViewById(R.id
                    .trx_qr_number);
            holder.flag = (TextView) convertView.findViewById(R.id
                    .trx_qr_flag);
            holder.amount = (AmountTextView) convertView.findViewById(R.id
                    .trx_qr_ammount);
            holder.hour = (TextView) convertView.findViewById(R.id
                    .trx_qr_hour);
            convertView.setTag(holder);

        } else {
            holder = (TransactionHolder) convertView.getTag();
        }
        holder.number.setText(transaction.getNumber());
        // Any state other than exactly "PROCESSED" is shown with the annulled label and the second
        // color.
        holder.flag.setText(transaction.getState()
                .equals("PROCESSED") ? "" +
                "TRANSACCIÓN PROCESADA" : "TRANSACCIÓN ANULADA");
        holder.flag.setTextColor(Color.parseColor(transaction.getState()
                .equals("PROCESSED")
                ? "#" + "333333" : "#" + "B7085B"));

        // With 0.66666667, the currency and cents are drawn at two thirds of the whole part's
        // size.
        holder.amount.setText(formatAmount
                (transaction.getAmount(), "S/", 0.66666667f), TextView.BufferType
                .SPANNABLE);
        // An empty time leaves the hour blank. Hours 0 to 11 keep their text and get "am". Hour 12
        // keeps its text and gets "pm". Hours 13 to 23 have 12 subtracted and are zero-padded to
        // two digits. Examples: "09:30" gives "09:30 am" and "14:05" gives "02:05 pm".
        if(datetime.length==0 || datetime[0].isEmpty()){
            holder.hour.setText("");
        }
        else if(Integer.parseInt(datetime[0])<12) {
            holder.hour.setText(datetime[0] + ":" + datetime[1] + " am");
        }else if(Integer.parseInt(datetime[0])==12) {
            holder.hour.setText(datetime[0] + ":" + datetime[1] + " pm");
        }else {
            Integer hour = Integer.parseInt(datetime[0]) - 12;
            String fHour=hour.toString().length()==1?"0"+hour.toString():hour.toString();
            holder.hour.setText(fHour + ":" + datetime[1] + " pm");
        }
        convertView.setClickable(true);
        // Re-set on every bind so that a recycled row reports the transaction it now shows rather
        // than an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showQrTransaction(transaction);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's views and is stored as the row's tag.
     */
    static class TransactionHolder {
        TextView number;
        TextView flag;
        AmountTextView amount;
        TextView hour;
    }
}
