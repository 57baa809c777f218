/*
 * Shows a list of public services taken from the "payments" argument and narrows it with the text
 * typed in the search field each time the search button is pressed, the view is built or state is
 * restored. Tapping a row without children asks the InstitutionPresenter to load services or
 * receipts for it. Tapping a row with children pushes a new instance of this fragment that lists
 * its sub-services under an upper-cased header. The presenter answers through
 * showInstitutionAccounts, showServiceDetail and showInstitution, which pick a form activity to
 * start, and a result carrying a "close" extra sends the screen back. All presenter use goes
 * through getPresenter, which builds it lazily.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.PaymentPresenter;
import app.presenter.InstitutionPresenter;
import app.payments.adapter.ServicePublicAdapter;
import app.presenter2.InstitutionView;

import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.LocationsAndServices;
import pe.jaldevo.netcash.domain.payments.ServicePublic;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentInstitutionsFormActivity;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentInstitutionsPartialFormActivity;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentInstitutionsWithoutBDFormActivity;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentServicePublicFormActivity;

/**
 * List of public services to pay, optionally filtered by a search text
 */
public class PaymentsServicePublicFragment extends BaseFragment implements InstitutionView {
    /**
     * These four views are assigned by PaymentsServicePublicFragment_ViewBinding and set back to
     * null by its unbind, so they can only be used while the view is bound.
     */
    @BindView(R.id.searchService)
    public EditText searchService;
    @BindView(R.id.buttonSearch)
    public LinearLayout buttonSearch;
    @BindView(R.id.listServicePublicList)
    public ListView listServicePublicList;
    @BindView(R.id.textNameSevice)
    public TextView textNameSevice;

    /**
     * Prevent double tap fom multiple views
     */
    public long lastClickTime = 0;

    /**
     * Built on first call to getPresenter; the methods below cast getPresenter() instead of
     * reading this field, so they never see it null.
     */
    public InstitutionPresenter presenter;

    /**
     * @return new instance
     */
    public static PaymentsServicePublicFragment newInstance(ArrayList<ServicePublic> payments) {
        // Puts the list in the arguments under "payments" for initViews to read back; with no
        // "nameService" entry, the header text and the back arrow are not set up.
        Bundle args = new Bundle();
        PaymentsServicePublicFragment fragment = new PaymentsServicePublicFragment();
        args.putParcelableArrayList("payments", payments);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used by onClickPaymentsSelected to open one level of sub-services; the name is later shown
     * upper-cased and also turns on the back arrow in initViews.
     */
    public static PaymentsServicePublicFragment newInstanceWithName(ArrayList<ServicePublic> payments, String nameService) {
        Bundle args = new Bundle();
        PaymentsServicePublicFragment fragment = new PaymentsServicePublicFragment();
        args.putParcelableArrayList("payments", payments);
        args.putString("nameService",nameService);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new InstitutionPresenter(this, new PaymentPresenter(context));
        }
        return presenter;
    }

    /**
     * Reapplies the current search text so the list again matches what the field holds.
     */
    @Override
    public void restoreState(Bundle state) { refreshFilter(); }

    @Override
    public void showInstitutionAccounts(ArrayList<TransferAccount> transferAccounts,ServicePublic servicePublic) {
        // A null or empty account list only shows the error and loads nothing; otherwise a service
        // that is enabled or visible goes on to loadLocations, and any other service opens its
        // detail form directly with no locations.
        if (transferAccounts == null || transferAccounts.size() == 0) {
            showError("No existen cuentas asociadas a este servicio");
        } else {
            if(servicePublic.isEnabled() || servicePublic.isVisible()) {
                ((InstitutionPresenter) getPresenter()).loadLocations(servicePublic);
            } else {
                showServiceDetail(servicePublic,null);
            }
        }
    }

    @Override
    public void initViews(View rootView) {
        // Order matters: the adapter must be set before refreshFilter runs at the end, or that
        // call finds no adapter and filters nothing.
        showSnackbar(false, R.string.toolbar_payments_service_public);

        Bundle args = getArguments();
        if (args != null) {
            // The adapter is set only for a non-empty list; with no list or an empty one the
            // ListView has no adapter, so refreshFilter does nothing and no row can be tapped.
            ArrayList<ServicePublic> payments = args.getParcelableArrayList("payments");
            if (payments != null && payments.size() > 0) {
                listServicePublicList.setAdapter(new ServicePublicAdapter(context, payments));
            }
            String nameService = args.getString("nameService");
            // Only levels built by newInstanceWithName get the header and the back arrow, whose
            // listener hides the keyboard before handing the press to the activity.
            if (nameService != null && nameService.length() > 0) {
                textNameSevice.setText(nameService.toUpperCase());
                showActionMessage(false, R.string.toolbar_payments_service_public, R.drawable.ic_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetcashApp.hideKeyboard(getView(), getActivity());
                        getActivity().onBackPressed();
                    }
                });
            }
        }

        //Desactivar las sugerencias del teclado
        searchService.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        //Permitir solo los caracteres de referencia y limitar la longitud
        searchService.setFilters(new InputFilter[] {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                        // An empty source, as a deletion produces, is let through unchanged.
                        if(src.equals("")){ // for backspace
                            return src;
                        }
                        // Builds a character class from the reference_characters string with each
                        // "-" wrapped as "[-]", so a hyphen is matched literally rather than read
                        // as a range; for characters "AB-" the pattern is "[AB[-]]*". If any
                        // inserted character is outside the set, the whole insertion is dropped,
                        // so pasting "AB#" adds nothing.
                        if(src.toString().matches("["+getString(R.string.reference_characters).replace("-","[-]")+"]*")){
                            return src;
                        }
                        return "";
                    }
                }
                , new InputFilter.LengthFilter(10)});

        searchService.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Leading whitespace is stripped, so typing " x" leaves "x"; setText fires
                // afterTextChanged again, but the second pass finds nothing to strip, so the loop
                // stops.
                String str2 = str.replaceAll("^\\s+",""); //removed all whitespaces at the begining
                if(str.compareTo(str2) != 0)
                    searchService.setText(str2);
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        refreshFilter();

        // The session context is switched and consultMonitor called only when the context differs,
        // so opening a sub-level of this same list does not repeat the call.
        if(!sessionManager.getContext2().equals("mPagos_Servicios_Publicos")){
            sessionManager.changeContext("mPagos_Servicios_Publicos");
            sessionManager.consultMonitor("mPagos_Servicios_Publicos");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_service_public;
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
    public void showServiceDetail(ServicePublic servicePublic,LocationsAndServices locationsAndServices) {
        // The locations extra may be null when showInstitutionAccounts skips loadLocations; the
        // activity is started for a result so onActivityResult can react to it.
        Intent intent = new Intent(context, PaymentServicePublicFormActivity.class);
        intent.putExtra("payment",servicePublic);
        intent.putExtra("locationServicesOther",locationsAndServices);
        startActivityForResult(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result whose data carries "close" sends the screen back; results without data are
        // ignored.
        if(data != null && data.hasExtra("close")) {
            getActivity().onBackPressed();
        }
    }

    public final void refreshFilter() {
        // Android's Filter.filter runs the filtering asynchronously, so the list updates after
        // this returns; the keyboard is hidden only when there is an adapter.
        String query = searchService.getText().toString();
        ServicePublicAdapter catalogAdapter = ((ServicePublicAdapter) listServicePublicList.getAdapter());
        if (catalogAdapter != null) {
            catalogAdapter.getFilter().filter(query);
            NetcashApp.hideKeyboard(getView(),getActivity()); //cierra el teclado
        }
    }

    @OnItemClick(R.id.listServicePublicList)
    public void onClickPaymentsSelected(int position) {
        // A tap less than 700 ms after the last accepted one is ignored; lastClickTime moves only
        // on accepted taps, so taps at 1000, 1500 and 1800 ms accept the first, drop the second
        // and accept the third (800 ms after the first).
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 700) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (listServicePublicList != null) {
            ServicePublicAdapter adapter = (ServicePublicAdapter) listServicePublicList.getAdapter();
            // A row without children loads the institution's services when getDescription2 is
            // "INS" and loads receipts otherwise.
            if (adapter.hasNoChildren(position)) {
                ServicePublic institution = (ServicePublic) adapter.getItem(position);
                if (institution.getDescription2().equals("INS")) {
                    ((InstitutionPresenter) getPresenter()).loadServices(institution.getInstitution());
                } else {
                    ((InstitutionPresenter) getPresenter()).loadReceipts(613,institution);
                }

            } else {
                ServicePublic institution = (ServicePublic) adapter.getItem(position);
                // A row with children opens a new level listing its sub-services, titled with the
                // row's service name.
                PaymentsServicePublicFragment fragment = PaymentsServicePublicFragment.newInstanceWithName(institution.getSubServices(),institution.getServiceName());
                ((BaseActivity) context).replaceContentFragment(
                        fragment, true, false);
            }
        }
    }

    /**
     * Any error banner is cleared before the list is filtered again.
     */
    @OnClick(R.id.buttonSearch)
    public void onClickButtonSearch() {
        ((BaseActivity) getActivity()).hideErrorMessage();
        refreshFilter();
    }

    @Override
    public void showInstitution(Institution institution) {
        // Chooses among three forms: getEmail "S" or "P" with getWebsite "S" opens the partial
        // form, "S" or "P" with any other website value opens the full form, and any other
        // getEmail value opens the form without BD.
        if (institution.getEmail().compareTo("S") == 0 || institution.getEmail().compareTo("P") == 0) {
            if(institution.getWebsite().compareTo("S") == 0) {
                Intent intent = new Intent(context, PaymentInstitutionsPartialFormActivity.class);
                intent.putExtra("payment",institution);
                startActivityForResult(intent);
            } else {
                Intent intent = new Intent(context, PaymentInstitutionsFormActivity.class);
                intent.putExtra("payment",institution);
                startActivityForResult(intent);
            }
        }else {
            Intent intent = new Intent(context, PaymentInstitutionsWithoutBDFormActivity.class);
            intent.putExtra("payment",institution);
            startActivityForResult(intent);
        }
    }

    @Override
    public void onDestroyView() {
        // Only delegates; there is no view state of this fragment's own to release here.
        super.onDestroyView();
    }

}
