/*
 * Lets the user look up institutions, either by typed text or by a group picked from a spinner,
 * and then opens a payment form suited to the chosen institution. initViews installs an empty list
 * adapter, restricts what the search box accepts and records the screen context once. The search
 * button and the spinner ask the presenter to load institutions, and a row tap asks it for that
 * institution's rates. The FixedRateView callbacks either fill the list or start one of four form
 * activities. Any form that returns an intent with a "close" extra sends the user back.
 */
package pe.jaldevo.netcash.ui.fragment.payments;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemSelected;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.InstitutionRequests;
import app.presenter.InstitutionListPresenter;
import app.payments.adapter.InstitutionAdapter;
import app.presenter2.FixedRateView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.FixedRate;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentInstitutionsFixedRatesFormActivity;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentInstitutionsFormActivity;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentInstitutionsPartialFormActivity;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentInstitutionsWithoutBDFormActivity;

public class CompaniesInstitutionsFragment extends BaseFragment implements FixedRateView {

    @BindView(R.id.sectionByName)
    public LinearLayout sectionByName;
    @BindView(R.id.sectionByGroup)
    public LinearLayout sectionByGroup;
    @BindView(R.id.spinnerByGroup)
    public Spinner spinnerByGroup;
    @BindView(R.id.searchCriteria)
    public EditText searchCriteria;
    @BindView(R.id.listInstitutions)
    public ListView listInstitutions;
    @BindView(R.id.textInstitutionName)
    public LinearLayout textInstitutionName;

    /**
     * Handlers reach the presenter only through getPresenter and cast the result, so it exists
     * before its first use.
     */
    public InstitutionListPresenter presenter;

    /**
     * Time, in elapsedRealtime milliseconds, of the last accepted search click. The initial 0 lets
     * the first click pass in practice, because the time since boot is already past one second.
     */
    public long lastClickTime = 0;

    /**
     * Instancia por defecto.
     *
     * @return Nueva instancia.
     */
    public static CompaniesInstitutionsFragment newInstance() {

        return new CompaniesInstitutionsFragment();
    }

    @Override
    public BasePresenter getPresenter() {
        // The presenter is built on first use and kept in the field.
        if (presenter == null) {
            // The presenter receives this fragment as its view, together with a request helper
            // built on the fragment's context.
            presenter = new InstitutionListPresenter(this, new InstitutionRequests(this.context));
        }
        return presenter;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_companies_institutions;
    }

    @Override
    public void initViews(View view) {

        showSnackbar(false, R.string.toolbar_companies_institutions);

        // Starting with an empty InstitutionAdapter lets later code cast getAdapter to that type
        // and replace its items without a null check.
        listInstitutions.setAdapter(new InstitutionAdapter(context, new ArrayList<Institution>()));
        // The institution header stays hidden until showInstitutions makes it visible alongside
        // the first results.
        textInstitutionName.setVisibility(LinearLayout.GONE);
        searchCriteria.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Accepts an inserted fragment only when every character belongs to the allowed set from
        // the reference_characters resource. Otherwise it returns an empty string, which discards
        // the whole insertion, including a paste with a single bad character.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                // Each hyphen becomes "[-]" so that it matches literally instead of forming a
                // range inside the character class. For example, an allowed set "AB-" builds the
                // pattern "[AB[-]]*".
                if (source.toString().matches("["+getString(R.string.reference_characters).replace("-","[-]")+"]*")) {
                    return source;
                }
                return "";
            }
        };

        // The character filter runs before the length filter, which caps the field at 10
        // characters.
        searchCriteria.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
        searchCriteria.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // Strips only leading whitespace, so "  abc" becomes "abc". The setText call fires
                // this watcher again, but that second pass finds nothing to strip and leaves the
                // text unchanged, so it does not loop.
                String newValue = value.replaceAll("^\\s+", "");
                if(value.compareTo(newValue)!=0){
                    searchCriteria.setText(newValue);
                }
            }
        });

        // Registra la pantalla solo si no es ya la actual
        if (!sessionManager.getContext2().equals("mEmpresas_Instituciones")){
            sessionManager.changeContext("mEmpresas_Instituciones");
            sessionManager.consultMonitor("mEmpresas_Instituciones");
        }
    }

    @Override
    public void restoreState(Bundle state) {
    }

    @OnClick(R.id.btnSearch)
    public void onClickBtnSearch(View view) {
        // Ignores any click within 1000 ms of the last accepted one. This window comes on top of
        // the debouncing listener installed by the binding class.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        // The timestamp and the emptied list are updated before the length check, so a rejected
        // search also clears old results and starts a new one-second window.
        lastClickTime = SystemClock.elapsedRealtime();
        ((InstitutionAdapter)listInstitutions.getAdapter()).setInstitutions(new ArrayList<Institution>());
        ((InstitutionAdapter)listInstitutions.getAdapter()).notifyDataSetChanged();

        // The trimmed text needs at least 3 characters: " ab " trims to 2 and shows the error. The
        // key itself is sent untrimmed, but the watcher has already removed leading spaces, so
        // only trailing ones can remain.
        if(searchCriteria.getText().toString().trim().length() > 2) {
            ((BaseActivity)getActivity()).hideErrorMessage();
            String key = searchCriteria.getText().toString();
            ((InstitutionListPresenter) getPresenter()).loadInstitutions(key, "C");
        }
        else{
            ((BaseActivity)getActivity()).showError(
                    getResources().getString(R.string.message_min_length_payments_search));
        }

    }

    @OnItemClick(R.id.listInstitutions)
    public void onItemClickInstitutions(int position) {
        // A row whose item is null does nothing.
        Institution item = (Institution)listInstitutions.getAdapter().getItem(position);
        if (item != null){
            ((InstitutionListPresenter) getPresenter()).loadRates(item);
        }
    }

    @OnItemSelected(R.id.spinnerByGroup)
    public void onItemClickSpinnerGroup(AdapterView<?> parent, View v, int position, long id) {
        // The entry whose text is exactly "Seleccione un grupo" loads nothing. Any other entry's
        // text is sent to the presenter with "G", where the search button sends the typed key with
        // "C".
        String group = spinnerByGroup.getAdapter().getItem(position).toString();
        if (!group.equals("Seleccione un grupo"))
            ((InstitutionListPresenter) getPresenter()).loadInstitutions(group, "G");
    }

    @Override
    public void showInstitutions(ArrayList<Institution> list) {

        ((InstitutionAdapter)listInstitutions.getAdapter()).setInstitutions(list);
        // The adapter's items are replaced first, and then the header that was hidden in initViews
        // is shown.
        textInstitutionName.setVisibility(LinearLayout.VISIBLE);
    }

    @Override
    public void showInstitutionDetail(Institution institution) {

        // Compares the institution's email and website values with "S", ignoring case. Both "S"
        // opens the partial form, an email of "S" alone opens the regular form, and anything else
        // opens PaymentInstitutionsWithoutBDFormActivity. Each form receives the institution under
        // "payment".
        if ("S".equalsIgnoreCase(institution.getEmail())) {
            if ("S".equalsIgnoreCase(institution.getWebsite())) {
                Intent intent = new Intent(context, PaymentInstitutionsPartialFormActivity.class);
                intent.putExtra("payment", institution);
                startActivityForResult(intent);
            }
            else {
                Intent intent = new Intent(context, PaymentInstitutionsFormActivity.class);
                intent.putExtra("payment", institution);
                startActivityForResult(intent);
            }
        }
        else {
            Intent intent = new Intent(context, PaymentInstitutionsWithoutBDFormActivity.class);
            intent.putExtra("payment", institution);
            startActivityForResult(intent);
        }

    }

    @Override
    public void showFixedRates(Institution institution, ArrayList<FixedRate> fixedRates) {
        // The fixed-rate form receives the institution under "payment" and the rate list under
        // "fixedRateList".
        Intent intent = new Intent(context, PaymentInstitutionsFixedRatesFormActivity.class);
        intent.putExtra("payment", institution);
        intent.putExtra("fixedRateList", fixedRates);
        startActivityForResult(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request and result codes are not checked: any returned intent carrying a "close"
        // extra triggers back navigation, while a null intent does nothing.
        if (data != null) {
            if (data.hasExtra("close")) {
                getActivity().onBackPressed();
            }
        }
    }
}
