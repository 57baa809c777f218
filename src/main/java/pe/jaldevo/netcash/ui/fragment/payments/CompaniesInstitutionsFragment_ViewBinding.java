/*
 * Binds the institutions fragment's fields to views in its layout and sends spinner selections,
 * list taps and search-button clicks to the fragment's handler methods. The three views that carry
 * listeners are also kept in fields of this class, so that unbind can detach those listeners after
 * nulling the fragment's fields. unbind can succeed only once, because it clears the target
 * reference first.
 */
package pe.jaldevo.netcash.ui.fragment.payments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class CompaniesInstitutionsFragment_ViewBinding implements Unbinder {

    public CompaniesInstitutionsFragment target;

    /**
     * These views are kept only so unbind can remove the listeners that were set on them.
     */
    public View spinnerView;
    public View listView;
    public View searchButton;

    public CompaniesInstitutionsFragment_ViewBinding(CompaniesInstitutionsFragment target, View source) {
        this.target = target;

        target.sectionByName = Utils.findRequiredViewAsType(source, R.id.sectionByName, "field 'sectionByName'", LinearLayout.class);
        target.sectionByGroup = Utils.findRequiredViewAsType(source, R.id.sectionByGroup, "field 'sectionByGroup'", LinearLayout.class);

        // The lookup and the cast are separate steps because the raw view is needed again to
        // attach its listener. The description names both the field and the handler that depend on
        // this id.
        View spinnerAux = Utils.findRequiredView(source, R.id.spinnerByGroup, "field 'spinnerByGroup' and method 'onItemClickSpinnerGroup'");
        target.spinnerByGroup = Utils.castView(spinnerAux, R.id.spinnerByGroup, "field 'spinnerByGroup'", Spinner.class);
        spinnerView = spinnerAux;
        ((AdapterView<?>) spinnerAux).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Forwards all four selection arguments to the fragment. onNothingSelected is
                // empty, so clearing the selection never reaches the fragment.
                target.onItemClickSpinnerGroup(parent, view, position, id);
            }
            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });

        target.searchCriteria = Utils.findRequiredViewAsType(source, R.id.searchCriteria, "field 'searchCriteria'", EditText.class);

        View listAux = Utils.findRequiredView(source, R.id.listInstitutions, "field 'listInstitutions' and method 'onItemClickInstitutions'");
        target.listInstitutions = Utils.castView(listAux, R.id.listInstitutions, "field 'listInstitutions'", ListView.class);
        listView = listAux;
        ((AdapterView<?>) listAux).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped position is forwarded, and the fragment resolves the item from
                // its own adapter.
                target.onItemClickInstitutions(position);
            }
        });

        target.textInstitutionName = Utils.findRequiredViewAsType(source, R.id.textInstitutionName, "field 'textInstitutionName'", LinearLayout.class);

        View btnAux = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClickBtnSearch'");
        searchButton = btnAux;
        // The debouncing listener briefly ignores repeat clicks, on top of the fragment's own
        // one-second check.
        btnAux.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClickBtnSearch(view);
            }
        });
    }

    @Override
    public void unbind() {
        CompaniesInstitutionsFragment target = this.target;
        // The target is cleared before anything else, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sectionByName = null;
        target.sectionByGroup = null;
        target.spinnerByGroup = null;
        target.searchCriteria = null;
        target.listInstitutions = null;
        target.textInstitutionName = null;

        ((AdapterView<?>) this.spinnerView).setOnItemSelectedListener(null);
        this.spinnerView = null;

        ((AdapterView<?>) this.listView).setOnItemClickListener(null);
        this.listView = null;

        this.searchButton.setOnClickListener(null);
        this.searchButton = null;
    }
}
