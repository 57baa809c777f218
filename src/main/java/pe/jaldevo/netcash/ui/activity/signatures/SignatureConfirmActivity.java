/*
 * Confirmation screen for the Signature objects passed in the "signatures_selected" intent extra.
 * initScreen fills a list through SelectedSignatureAdapter and shows an amount detail when exactly
 * one signature is selected. It keeps accept disabled until the token password field has text.
 * Tapping accept sends the adapter's signatures and the typed password to the SignatureListHandler
 * presenter. The presenter answers through the SignaturesView methods: showSignatureLists opens
 * SignatureResultActivity, setActionListener asks for confirmation before leaving, and hideButtons
 * finishes. The selection survives recreation through onSaveInstanceState and restoreState.
 */
package pe.jaldevo.netcash.ui.activity.signatures;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import app.base.BasePresenter;
import app.netcash.flows.SignaturePresenter;
import app.presenter.SignatureListHandler;
import app.presenter2.SignaturesView;
import app.ui.signature.adapter.SelectedSignatureAdapter;
import app.util.AlertDialogs;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.ui.view.ListViewMaxHeight;

public class SignatureConfirmActivity extends BaseActivity implements SignaturesView {

  @BindView(R.id.amount_detail)
  public LinearLayout mAmountDetail;

  @BindView(R.id.count_selected)
  public TextView mCountSelected;

  @BindView(R.id.signatures_list)
  public ListViewMaxHeight mSignaturesList;

  @BindView(R.id.show_signatures)
  public ImageButton mShowSignatures;

  @BindView(R.id.token_password)
  public EditText mTokenPassword;

  @BindView(R.id.amount)
  public TextView mAmount;

  @BindView(R.id.accept)
  public Button mAccept;

  /**
   * Holds the elapsed-realtime timestamp of the last accepted tap on accept, used to drop repeat
   * taps within one second.
   */
  public long lastClickTime = 0;

    public SignatureListHandler presenter;

  @Override
  public BasePresenter getLifecycleHandler() {
      // The presenter is built on first request and then reused, so every cast to
      // SignatureListHandler below reaches the same instance.
      if (presenter == null) {
          presenter = new SignatureListHandler(this,
                  new SignaturePresenter(this));
      }
      return presenter;
  }

  @Override
  public void restoreState(Bundle b) {
    // The saved list is copied back into an intent, creating one if none exists, because
    // getSelectedSignatures reads only from the intent. initScreen then rebuilds the screen from
    // it.
    Intent i;
    if (getIntent() == null) {
        i = new Intent();
    } else {
        i = getIntent();
    }
    i.putParcelableArrayListExtra("signatures_selected", b.getParcelableArrayList("signatures_selected"));
    setIntent(i);
    initScreen();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_signatures_confirm;
  }

  @Override
  public void setTranslucentActive(boolean flag) {
  }

  @Override
  public void initScreen() {

    setupToolbarTitleRes(false, R.string.confirm);

    ArrayList<Signature> signatures = getSelectedSignatures();


    if (mTokenPassword != null) {
      ViewUtils.disableLongClick(mTokenPassword);
    }

    // Accept starts disabled; the text watcher enables it as soon as the password has at least one
    // character.
    mAccept.setEnabled(false);

    watchTokenPassword(mTokenPassword);

    mSignaturesList.setAdapter(new SelectedSignatureAdapter(this, signatures));

    // With one signature the list keeps its layout height. With several or none it is capped at
    // transfer_confirm_maxheight.
    ViewGroup.LayoutParams params = mSignaturesList.getLayoutParams();
    if (signatures.size() == 1) {

      Signature signature = signatures.get(0);
      mAmountDetail.setVisibility(View.VISIBLE);

      // Signatures in product group E show no amount. Others show their description and terms,
      // formatted by buildAmountSpan with the fixed factor given.
      if (signature.isInProductGroupE()) {
        mAmount.setVisibility(View.GONE);
      } else {
        mAmount.setVisibility(View.VISIBLE);
        mAmount.setText(FormatUtils.buildAmountSpan(signature.getDescription(),
                signature.getTerms(), 0.62068963f), TextView.BufferType.SPANNABLE);
      }

      mAccept.setEnabled(false);

      watchTokenPassword(mTokenPassword);

      mCountSelected.setText(" " + "una operaci\u00f3n");

    } else {
      // For example, three signatures give " 3 operaciones", and an empty list gives " 0
      // operaciones".
      mCountSelected.setText(" " + signatures.size() + " " + "operaciones");
      params.height = getResources().getDimensionPixelSize(R.dimen.transfer_confirm_maxheight);
    }

    mSignaturesList.setLayoutParams(params);
  }

  public ArrayList<Signature> getSelectedSignatures() {
    return getIntent().getParcelableArrayListExtra("signatures_selected");
  }

  public void updateAcceptButton() {
    // The button's state follows only whether the field is empty, not what it contains.
    if (mTokenPassword.getText().length() != 0) {
      mAccept.setEnabled(true);
    } else {
      mAccept.setEnabled(false);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A result carrying a "close" extra finishes this screen as well, whatever the extra's value;
    // a null result is ignored.
    if (data!=null)
      if (data.hasExtra("close")) {
        finish();
      }
  }

  @OnClick(R.id.accept)
  public void onConfirmTransactionsClicked(View v) {
    // Taps less than 1000 ms after the last accepted one are ignored. For example, a tap at 5400
    // ms after one at 5000 ms returns here. The timestamp updates only for taps that pass this
    // check.
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();

    // An empty password does nothing. Otherwise the signatures are taken from the list adapter,
    // not the intent, and are sent with the password and the "CLAVEOUT" code.
    if (mTokenPassword.getText().toString().length() > 0) {
      ArrayList<Signature> signatures = ((SelectedSignatureAdapter) mSignaturesList.getAdapter()).getSignatures();
      ((SignatureListHandler) getLifecycleHandler()).onSignaturesError(signatures, mTokenPassword.getText().toString(), "CLAVEOUT");
    }
  }

  @Override
  public void showSignatureLists(ArrayList<Signature> success, ArrayList<Signature> error, ArrayList<Signature> serverError) {
    // The result screen receives three lists under the keys "success", "error" and "server_error".
    Intent intent = new Intent(this, SignatureResultActivity.class);
    intent.putExtra("success", success);
    intent.putExtra("error", error);
    intent.putExtra("server_error", serverError);
    startActivityWithSession(intent);
  }

  @Override
  public void setActionListener(View.OnClickListener buttonListener) {
    // The dialog's button labels are "no" then "yes", followed by a null listener and then
    // buttonListener.
    AlertDialogs.showConfirm(this,
            getResources().getString(R.string.dialog_notice),
            getResources().getString(R.string.dialog_leave_process),
            getResources().getString(R.string.no),
            getResources().getString(R.string.yes),
            null,
            buttonListener);
  }

  @Override
  public void hideButtons() {
    finish();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_secondary, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The close item does not finish here; it is routed to the presenter's bindClickListener.
    if (item.getItemId() == R.id.close) {
      ((SignatureListHandler)getLifecycleHandler()).bindClickListener();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @OnItemClick(R.id.signatures_list)
  public void onSignatureItemSelected(int position) {
    if (mSignaturesList != null) {
      // The tapped Signature is read back from the adapter by position and opened in
      // SignatureConfirmDetailActivity.
      Signature signature = (Signature) mSignaturesList.getAdapter().getItem(position);
      Intent intent = new Intent(this, SignatureConfirmDetailActivity.class);
      intent.putExtra("signature", signature);
      startActivityWithSession(intent);
    }
  }

  @OnClick(R.id.show_signatures)
  public void onShowSignaturesButtonClicked(View v) {
    // Collapsing the list also enables the password field; expanding it leaves the field's enabled
    // state unchanged.
    if (mSignaturesList.getVisibility() == View.VISIBLE) {
      // colapsado
      mSignaturesList.setVisibility(View.GONE);
      mTokenPassword.setEnabled(true);
      mShowSignatures.setImageResource(R.drawable.ic_plus_blue);
    } else {
      // expandido
      mSignaturesList.setVisibility(View.VISIBLE);
      mShowSignatures.setImageResource(R.drawable.ic_less_blue);
    }
  }

  @Override
  public boolean isFooterAvailable() {
    return false;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The list saved here is what restoreState puts back into the intent.
    outState.putParcelableArrayList("signatures_selected", getSelectedSignatures());
  }

  /**
   * Each call adds another listener. Every listener re-checks the accept button after each edit.
   */
  public void watchTokenPassword(EditText editText) {
    editText.addTextChangedListener(new TextWatcher() {

      public void afterTextChanged(Editable s) {
        updateAcceptButton();
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });
  }


}
