/*
 * Lists credit lines and acts as the view for a credit-lines presenter, which is created on first
 * use with a LoanService. The presenter reports back through the show callbacks, which fill the
 * list, track a promoted summary line as the current selection, open a detail or loan screen in
 * the host activity, or launch the provide-form activity. Tab clicks and setProgress turn the
 * current selection into presenter requests. Setting up the views, restoring state and returning
 * from the form activity all reset the selection, which ends by asking the presenter for a fresh
 * summary.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import app.base.BaseFragment;
import app.presenter.CreditLinesPresenter;
import app.netcash.flows.LoanService;
import app.loan.schedule.CreditLinesAdapter;
import app.presenter2.CreditLineView;
import app.presenter2.ProgressView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFee;
import pe.jaldevo.netcash.ui.activity.liquidCredit.LiquidCreditProvideFormActivity;

public class LiquidCreditFragment extends BaseFragment implements ProgressView, CreditLineView {

    @BindView(R.id.listLiquidCredit)
    public ListView mLiquidCreditList;

    @BindView(R.id.text_pending_result)
    public TextView mTextPendingResult;

    @BindView(R.id.message_liquid_credit_list)
    public LinearLayout messageLiquidCreditList;

    /**
     * Null until the first showCreditLineList; the tab handlers read a null adapter as "no list
     * shown yet".
     */
    public CreditLinesAdapter adapter = null;

    public CreditLinesPresenter presenter;
    /**
     * The promoted line last reported by showCreditLineSummary, or null when there is none; tab
     * actions run against it.
     */
    public CreditLines selectedLines;

    /**
     * Null until the first showCreditLineError, then the same object as the fragment arguments,
     * which hold the last error text.
     */
    public Bundle bundle;

    /**
     * An empty arguments bundle is attached so that getArguments in showCreditLineError returns a
     * bundle to write into.
     */
    public static LiquidCreditFragment newInstance() {
        Bundle bundle = new Bundle();
        LiquidCreditFragment fragment = new LiquidCreditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public CreditLines getSelectedLines() {
        return selectedLines;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_liquid_credit;
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void showCreditLineError(String s) {
        // Stores the text in the arguments before showing it, so a tab pressed before any list
        // arrives can show it again.
        bundle = getArguments();
        bundle.putString("liquid_credit_error_message", s);
        showError(bundle.getString("liquid_credit_error_message"));
    }

    @Override
    public void showCreditLineOptions(CreditLines creditLines) {
        LiquidCreditLoanFragment fragment = LiquidCreditLoanFragment.newInstance(creditLines);
        // The cast requires the host activity to be a BaseActivity; the other navigation callbacks
        // make the same cast.
        BaseActivity activity = (BaseActivity) context;
        activity.replaceContentFragment(fragment, true, false);

    }

    @Override
    public void showCreditLineDetail(CreditLines creditLines) {
        LiquidCreditMovementsFragment fragment = LiquidCreditMovementsFragment.newInstance(creditLines);
        BaseActivity activity = (BaseActivity) context;
        activity.replaceContentFragment(fragment, true, false);
    }

    @Override
    public void showLoanFeeDetail(LiquidCreditLoanFee response) {
        LiquidCreditLoanFeeFragment fragment = LiquidCreditLoanFeeFragment.newInstance(response);
        BaseActivity activity = (BaseActivity) context;
        activity.replaceContentFragment(fragment, true, false);
    }

    @Override
    public void showCreditLine(CreditLines creditLine) {
        Intent intent = new Intent(context, LiquidCreditProvideFormActivity.class);
        // The line travels as the "liquid_credit" extra; when the started activity returns,
        // onActivityResult clears the selection.
        intent.putExtra("liquid_credit", creditLine);
        startActivity(intent);
    }

    @Override
    public void showCreditLineList(ArrayList<CreditLines> lineList) {
        // A new adapter replaces any earlier one, and this fragment is handed to it as well.
        adapter = new CreditLinesAdapter(context, lineList, this);
        mLiquidCreditList.setAdapter(adapter);
    }


    @Override
    public void showCreditLineSummary(CreditLines summary) {
        // Only a promoted summary becomes the selection. The previous one is un-promoted first, so
        // with A selected and B arriving promoted, A loses its flag, B is selected and the list
        // redraws. A summary that is not promoted only drops the reference.
        if (summary.isPromoted()) {
            if (selectedLines != null)
                selectedLines.setPromoted(false);
            selectedLines = summary;
            adapter.notifyDataSetChanged();
        } else
            selectedLines = null;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Restoring ignores the saved bundle and reruns the normal setup with no view.
        initViews(null);
    }

    @Override
    public void initViews(View var1) {
        showMessageWithTitle(true, R.string.toolbar_fast_cash, R.drawable.ic_info_blue);
        showProgress(false, null);
        // Resets the selection, which also requests a new summary from the presenter.
        clearSelection();

        Log.i("liquid", "main = " + this.getActivity().getLocalClassName());
        // The context is switched only when it is not already the current one.
        if(!sessionManager.getContext2().equals("mFastCash")){
            sessionManager.changeContext("mFastCash");
            sessionManager.consultMonitor("mFastCash");
        }
    }

    @Override
    public CreditLinesPresenter getPresenter() {
        // Created lazily so the presenter is built only once context is available, then reused on
        // every later call.
        if (presenter == null)
            presenter = new CreditLinesPresenter(this, new LoanService(context));

        return presenter;
    }

    @Override
    public void onActivityResult(int var1, int var2, Intent var3) {
        super.onActivityResult(var1, var2, var3);
        // Any returning activity result resets the selection and reloads the summary, whatever its
        // codes.
        clearSelection();
    }

    /**
     * Clears the promoted flag on the old selection and redraws before dropping it, so the list no
     * longer shows it marked; then asks for a fresh summary.
     */
    public final void clearSelection() {
        if (selectedLines != null) {
            selectedLines.setPromoted(false);
            adapter.notifyDataSetChanged();
        }
        new ArrayList<>();
        selectedLines = null;
        getPresenter().loadSummary();
    }

    // Runs the action of the tab at the given index.
    @Override
    public void setProgress(int i) {

        // Index 0 simulates the selected line, or reloads all lines when nothing is selected.
        // Indices 1 and 2 forward selectedLines as it stands, and any other index does nothing.
        if (i == 0) {
            if (getSelectedLines() != null)
                getPresenter().simulateLines(selectedLines);
            else
                getPresenter().reloadLines();
        } else if (i == 1) {
            getPresenter().requestFee(selectedLines);
        } else if (i == 2) {
            getPresenter().acceptLines(selectedLines);
        }
    }

    @OnItemClick(R.id.listLiquidCredit)
    public void onLiquidCreditSelected(int position) {
        // The clicked position indexes the adapter's own line list.
        LiquidCreditDetailFragment fragment = LiquidCreditDetailFragment.newInstance(adapter.getCreditLines().get(position));
        ((BaseActivity) context).replaceContentFragment(fragment, true, false);
    }

    @OnClick(R.id.frTab1)
    public void onTab1() {

        // With no selection, the message depends on whether a list has been shown yet. Before any
        // list arrives, the stored error text is shown once an error has been stored; otherwise
        // the user is asked to pick a line first.
        if (getSelectedLines() == null) {
            if (adapter == null && bundle != null)
                showError(bundle.getString("liquid_credit_error_message"));
            else
                showError("Primero debe seleccionar una línea de crédito");
        } else {
            getPresenter().simulateLines(getSelectedLines());
        }
    }

    @OnClick(R.id.frTab2)
    public void onTab2() {
        // Same guard and messages as the first tab; with a selection it requests the fee for that
        // line.
        if (getSelectedLines() == null) {
            if (adapter == null && bundle != null)
                showError(bundle.getString("liquid_credit_error_message"));
            else
                showError("Primero debe seleccionar una línea de crédito");
        } else {
            getPresenter().requestFee(getSelectedLines());
        }
    }

    @OnClick(R.id.frTab3)
    public void onTab3() {
        // Same guard as the first two tabs; with a selection it accepts that line.
        if (getSelectedLines() == null) {
            if (adapter == null && bundle != null)
                showError(bundle.getString("liquid_credit_error_message"));
            else
                showError("Primero debe seleccionar una línea de crédito");
        } else {
            getPresenter().acceptLines(getSelectedLines());
        }

    }

    @OnClick(R.id.frTab4)
    public void onTab4() {
        // Reloads the lines whether or not a line is selected.
        getPresenter().reloadLines();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("home", "item = "+item.toString());

        // The home button toggles the message panel, and returning true consumes the event. A
        // panel that is INVISIBLE rather than GONE is treated as shown and becomes GONE.
        if(item.getItemId() == android.R.id.home) {

            Log.i("home", "home");

            if(messageLiquidCreditList.getVisibility() == View.GONE){
                messageLiquidCreditList.setVisibility(View.VISIBLE);
            }else{
                messageLiquidCreditList.setVisibility(View.GONE);
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isLoading() {
        // Reports no loading state to ProgressView, whatever requests are in flight.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
    }
}
