/*
 * Lists the commerces passed to newInstance and, depending on the stored mode, leads either to QR
 * generation (mode "S") or to QR transactions. newInstance stores the list and mode in static
 * fields that initViews uses for the title and the adapter. showQrResult records the chosen code
 * and name, then asks the presenter to validate the transfer in mode "S" or load transfers
 * otherwise. showLink then opens GenerateQrFragment with the stored name, and showQrTransactions
 * opens TransactionQrFragment with the stored code and name.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.QrPresenter;
import app.presenter.TransferPresenter;
import app.ui.qr.adapter.CommerceAdapter;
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
import pe.jaldevo.netcash.ui.activity.MainActivity;

public class CommerceListFragment extends BaseFragment implements QrView {
  public TransferPresenter presenter;

  @BindView(R.id.commerce_list)
  public ListView Commerces;
  /**
   * All four fields are static, so they are shared by every instance and hold whatever the last
   * newInstance or showQrResult stored.
   */
  public static String mode = "";
  public static String selectedCode = "";
  public static String selectedName = "";
  public static List<Commerce> commerces;

  /**
   * The statics are set before the fragment is returned, so initViews reads this list and mode.
   */
  public static CommerceListFragment newInstance(String str, List<Commerce> _commerces) {
    commerces = _commerces;
    CommerceListFragment fragment = new CommerceListFragment();
    mode = str;
    return fragment;
  }

  @Override
  public void showQrResult(String code,String name){

    selectedCode = code;
    selectedName = name;

    // "S" selects validation of the code; any other mode, including an empty one, loads transfers
    // for it.
    if ("S".equals(mode)){

      ((TransferPresenter) getPresenter()).validateTransfer(code);

    }else {

      ((TransferPresenter) getPresenter()).loadTransfer(code);
    }

  }

  @Override
  public void showQrTransactions(List<Transaction> list) {

    // Uses the code and name saved by the preceding showQrResult; the false flag differs from the
    // true that AnullmentSuccessFragment passes.
    TransactionQrFragment fragment = TransactionQrFragment.newInstance(list,selectedCode,selectedName,false);
    ((BaseActivity) context).replaceContentFragment(
      fragment, true, false);

  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_qr_commerce_list;
  }

  @Override
  public boolean usesToolbar() {
    return true;
  }

  @Override
  public boolean hasContent() {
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
  public void showLink(Link link) {
     // The QR screen is titled with selectedName from the last showQrResult; the link itself is
     // not passed on.
     GenerateQrFragment fragment = GenerateQrFragment.newInstance(selectedName,false);
     ((BaseActivity) context).replaceContentFragment(
       fragment, true, false);
  }

  @Override
  public void showCommerces(List<Commerce> list) {

  }

  @Override
  public void initViews(final View rootView) {
    if(mode.equals("S"))
      showTextMessage(usesToolbar(), "Generar código QR");
    else
      showTextMessage(usesToolbar(), "Transacciones QR");

    // The adapter receives this fragment along with the static list set by newInstance.
    CommerceAdapter adapter = new CommerceAdapter(context,this,commerces);
    Commerces.setAdapter(adapter);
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
  public void restoreState(Bundle state) {

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Home closes through the activity when the back stack is empty and otherwise pops one entry;
    // any other item is handed to MainActivity, so the hosting context must be a MainActivity.
    if (item.getItemId() == android.R.id.home) {
      if (((BaseActivity) context)
        .getSupportFragmentManager().getBackStackEntryCount() == 0) {
        ((BaseActivity) context).onBackPressed();
      } else {
        ((BaseActivity) context)
          .getSupportFragmentManager().popBackStack();
      }
      return true;
    } else {
      return ((MainActivity)context).onOptionsItemSelected(item);

    }
  }
}
