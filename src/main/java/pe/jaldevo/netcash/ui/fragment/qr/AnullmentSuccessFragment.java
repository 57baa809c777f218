/*
 * Result screen shown after a QR transaction is annulled. newInstance stores the transaction,
 * status, user and reference in static fields that initViews reads, and a status of "0" shows the
 * success panel marked in one colour while any other status shows the error panel. initViews also
 * turns the transaction time into a 12-hour string and consumes the back key. One button reloads
 * transfers, and showQrTransactions opens TransactionQrFragment with the stored reference; the
 * other returns to QrServicesFragment. The remaining QrView callbacks do nothing on this screen.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.QrPresenter;
import app.presenter.TransferPresenter;
import app.presenter2.QrView;

import java.util.List;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.qr.Commerce;
import pe.jaldevo.netcash.domain.qr.Link;
import pe.jaldevo.netcash.domain.qr.QrEntity;
import pe.jaldevo.netcash.domain.qr.Terminal;
import pe.jaldevo.netcash.domain.qr.Transaction;
import pe.jaldevo.netcash.domain.qr.TransactionDetail;

public class AnullmentSuccessFragment extends BaseFragment implements QrView {
  public TransferPresenter presenter;
  /**
   * These fields are static, so they are shared by every instance; newInstance must run before
   * initViews, and a fragment rebuilt by the system shows whatever values were stored last, since
   * nothing is kept in its arguments.
   */
  public static Transaction transaction;
  public static String userName;
  public static String statusCode;

  @BindView(R.id.qr_null_success)
  public LinearLayout qr_null_success;

  @BindView(R.id.qr_null_error)
  public LinearLayout qr_null_error;

  @BindView(R.id.null_user)
  public TextView null_user;

  @BindView(R.id.null_qr_number)
  public TextView null_qr_number;

  @BindView(R.id.null_status)
  public TextView status;

  @BindView(R.id.null_datetime_trx)
  public TextView datetime;

  @BindView(R.id.null_date)
  public TextView null_date;

  @BindView(R.id.null_commerce_code)
  public TextView null_commerce_code;

  @BindView(R.id.null_buy_code)
  public TextView null_buy_code;

  public static String qrReference;

  public static AnullmentSuccessFragment newInstance(Transaction trx,String status,String user, String reference) {
    AnullmentSuccessFragment fragment;
    fragment = new AnullmentSuccessFragment();
    transaction = trx;
    userName = user;
    qrReference = reference;
    statusCode = status;
    return fragment;
  }

  @Override
  public int getLayoutId() {return R.layout.fragment_anullment_success;}

  @Override
  public boolean usesToolbar() {
    return false;
  }

  @Override
  public BasePresenter getPresenter() {
    if (presenter == null) {
      presenter = new TransferPresenter(new QrPresenter(context), this);
    }
    return presenter;
  }

  @Override
  public void initViews(View rootView) {
    // Only the exact string "0" counts as annulled; any other code shows the error panel and the
    // status "PROCESADA".
    if (statusCode.equals("0")){
      qr_null_success.setVisibility(View.VISIBLE);
      qr_null_error.setVisibility(View.GONE);
      status.setText("ANULADA");
      status.setTextColor(Color.parseColor("#B7085B"));
    } else {
      qr_null_success.setVisibility(View.GONE);
      qr_null_error.setVisibility(View.VISIBLE);
      status.setText("PROCESADA");
      status.setTextColor(Color.parseColor("#333333"));
    }

    showTextMessage(usesToolbar(), "Anular transacción");

    // The time is expected as hour:minute:second and is shown in 12-hour form: "09:30:00" becomes
    // "09:30:00 am", "12:10:00" becomes "12:10:00 pm", "14:05:09" becomes "02:05:09 pm", and
    // "00:15:00" stays "00:15:00 am" because 0 is below 12; fewer than three parts leaves the
    // field blank.
    String[] array = transaction.getTime().split(":");

    if(array.length < 3) {
      datetime.setText("");
    }else if(Integer.parseInt(array[0]) < 12) {
      datetime.setText(array[0]+":"+array[1]+":"+array[2]+" am");
    }else if(Integer.parseInt(array[0]) == 12) {
      datetime.setText(array[0]+":"+array[1]+":"+array[2]+" pm");
    }else{
      Integer hour = Integer.parseInt(array[0]) - 12;
      String hourVar = hour.toString();
      // Pads the reduced hour to two digits, so 14 − 12 = 2 shows as "02".
      if(hourVar.length() == 1)
        hourVar = "0" + hourVar;
      datetime.setText(hourVar+":"+array[1]+":"+array[2]+" pm");
    }

    null_qr_number.setText(transaction.getQrNumber());
    null_user.setText(userName);
    null_date.setText(transaction.getDate());
    null_commerce_code.setText(transaction.getCommerceCode());
    null_buy_code.setText(transaction.getBuyCode());

    // The root view must be focusable and focused, or the key listener below never receives the
    // back key.
    rootView.setFocusableInTouchMode(true);
    rootView.requestFocus();
    rootView.setOnKeyListener(new View.OnKeyListener() {

      // Consumes the back key so the user cannot leave this screen with it
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the key-down of back is consumed, so the screen can only be left through its
        // buttons; every other key event falls through.
        if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK )
        {
          return true;
        }
        return false;
      }
    } );
  }

  @Override
  public void restoreState(Bundle state) {

  }

  @Override
  public void showLink(Link link) {

  }

  @Override
  public void showCommerces(List<Commerce> list) {

  }

  @Override
  public void showTerminal(Terminal terminal) {

  }

  @Override
  public void showTransactionDetail(TransactionDetail detail) {

  }

  @Override
  public void showQrEntity(QrEntity qrEntity) {

  }

  @Override
  public void showQrTransaction(Transaction transaction) {

  }

  @Override
  public boolean hasContent() {
    return false;
  }

  /**
   * Requests transfers with a null code; the transaction list is opened by showQrTransactions.
   */
  @OnClick(R.id.btn1_null)
  public void onViewQrTrx() {
    ((TransferPresenter) getPresenter()).loadTransfer(null);

  }

  @OnClick(R.id.btn2_null)
  public void onReturnQrServices() {
    // Replaces this screen with the QR services screen, passing true to it.
    QrServicesFragment fragment = QrServicesFragment.newInstance(true);
    ((BaseActivity) context).replaceContentFragment(
      fragment, true, false);
  }

  @Override
  public void showQrTransactions(List<Transaction> list) {

    // Opens the transaction list with an empty code and the stored qrReference in the name slot,
    // passing true where CommerceListFragment passes false.
    TransactionQrFragment fragment = TransactionQrFragment.newInstance(list,"",qrReference,true);
    ((BaseActivity) context).replaceContentFragment(
      fragment, true, false);

  }

  @Override
  public void showQrResult(String s, String s2) {

  }
}
