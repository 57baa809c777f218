/*
 * Binds the fragment's views by id and routes their events to the fragment's handler methods. It
 * keeps each view that gets a listener so unbind can detach that listener later. The constructor
 * finds each required view, casts it to its field type, stores it on the target and attaches a
 * listener that forwards to the matching fragment method. unbind reverses this once: it clears the
 * stored target first, then nulls every bound field and removes the listeners, and a second call
 * throws.
 */
package pe.jaldevo.netcash.ui.fragment.frequents;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class RegistrationFrequentPaymentFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    public RegistrationFrequentPaymentFragment target;

    /**
     * The views that carry listeners are kept, together with the text watcher, because
     * removeTextChangedListener needs the same watcher instance that was added.
     */
    public View aliasPartnerView;
    public TextWatcher aliasPartnerWatcher;
    public View reminderNoticeView;
    public View dayOfEachMonthView;
    public View icoPlusSmsView;
    public View icoPlusMailView;
    public View btnCreateView;

    public RegistrationFrequentPaymentFragment_ViewBinding(RegistrationFrequentPaymentFragment target, View source) {
        this.target = target;

        View view;
        // The description names the field and method for the error raised when the view is missing
        // or has the wrong type.
        view = Utils.findRequiredView(source, R.id.aliasPartner, "field 'aliasPartner' and method 'onTextChangedAliasPartner'");
        target.aliasPartner = Utils.castView(view, R.id.aliasPartner, "field 'aliasPartner'", EditText.class);
        aliasPartnerView = view;
        // Only onTextChanged forwards, so every edit reaches the fragment, including the setText
        // inside onTextChangedAliasPartner.
        aliasPartnerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChangedAliasPartner(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView)view).addTextChangedListener(aliasPartnerWatcher);
        // Toggle changes forward both arguments unchanged to the fragment's onCheckedChanged.
        view = Utils.findRequiredView(source, R.id.reminderNotice, "field 'reminderNotice' and method 'onCheckedChanged'");
        target.reminderNotice = Utils.castView(view, R.id.reminderNotice, "field 'reminderNotice'", ToggleButton.class);
        reminderNoticeView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(buttonView, isChecked);
            }
        });
        // Selections forward to onItemSelectDayOfEachMonth; onNothingSelected does nothing, so
        // losing the selection does not re-run updateButtons.
        view = Utils.findRequiredView(source, R.id.dayOfEachMonth, "field 'dayOfEachMonth' and method 'onItemSelectDayOfEachMonth'");
        target.dayOfEachMonth = Utils.castView(view, R.id.dayOfEachMonth, "field 'dayOfEachMonth'", Spinner.class);
        dayOfEachMonthView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                target.onItemSelectDayOfEachMonth(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The section layouts and lists get no listeners, so they are looked up and typed in one
        // call and not kept for unbind.
        target.sectionDayOfEachMonth = Utils.findRequiredViewAsType(source, R.id.sectionDayOfEachMonth, "field 'sectionDayOfEachMonth'", LinearLayout.class);
        target.sectionNotification = Utils.findRequiredViewAsType(source, R.id.sectionNotification, "field 'sectionNotification'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.icoPlusSms, "field 'icoPlusSms' and method 'onClickIcoPlusSms'");
        target.icoPlusSms = Utils.castView(view, R.id.icoPlusSms, "field 'icoPlusSms'", ImageView.class);
        icoPlusSmsView = view;
        // The debouncing listener calls doClick, which forwards the tap to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickIcoPlusSms(view);
            }
        });
        target.listSms = Utils.findRequiredViewAsType(source, R.id.listSms, "field 'listSms'", ListView.class);
        view = Utils.findRequiredView(source, R.id.icoPlusMail, "field 'icoPlusMail' and method 'onClickIcoPlusMail'");
        target.icoPlusMail = Utils.castView(view, R.id.icoPlusMail, "field 'icoPlusMail'", ImageView.class);
        icoPlusMailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickIcoPlusMail(view);
            }
        });
        target.listEmail = Utils.findRequiredViewAsType(source, R.id.listEmail, "field 'listEmail'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onClickCreate'");
        target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", Button.class);
        btnCreateView = view;
        // For btnCreate, this debouncing sits in front of the fragment's own one-second tap check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCreate(view);
            }
        });
    }

    @Override
    public void unbind() {
        RegistrationFrequentPaymentFragment target = this.target;
        // Because target is cleared before anything else, any later call stops at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the views.
        target.aliasPartner = null;
        target.reminderNotice = null;
        target.dayOfEachMonth = null;
        target.sectionDayOfEachMonth = null;
        target.sectionNotification = null;
        target.icoPlusSms = null;
        target.listSms = null;
        target.icoPlusMail = null;
        target.listEmail = null;
        target.btnCreate = null;

        ((TextView)aliasPartnerView).removeTextChangedListener(aliasPartnerWatcher);
        aliasPartnerWatcher = null;
        aliasPartnerView = null;
        ((CompoundButton) reminderNoticeView).setOnCheckedChangeListener(null);
        reminderNoticeView = null;
        ((AdapterView<?>) dayOfEachMonthView).setOnItemSelectedListener(null);
        dayOfEachMonthView = null;
        // Each kept view loses its listener so it no longer calls into the fragment, and then the
        // reference is dropped.
        icoPlusSmsView.setOnClickListener(null);
        icoPlusSmsView = null;
        icoPlusMailView.setOnClickListener(null);
        icoPlusMailView = null;
        btnCreateView.setOnClickListener(null);
        btnCreateView = null;
    }
}
