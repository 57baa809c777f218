/*
 * Binds ResultFrequentPaymentActivity's twelve views from the root view. It connects the
 * close-dialog view to onCloseDialog and the back-operation view to onClickBackOperation through
 * debouncing click listeners, passing the clicked view to each handler. The activity has no fields
 * for these two clickable views; this class keeps them only so unbind can detach their listeners.
 * unbind clears all twelve fields, removes both listeners and can run only once.
 */
package pe.jaldevo.netcash.ui.activity.frequents;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class ResultFrequentPaymentActivity_ViewBinding implements Unbinder {
    public ResultFrequentPaymentActivity target;

    public View closeDialogView;
    public View backOperationView;

    public ResultFrequentPaymentActivity_ViewBinding(ResultFrequentPaymentActivity target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is missing from the layout or the view is of another
        // class.
        target.mInfoDialog = Utils.findRequiredViewAsType(source, R.id.info_dialog, "field 'mInfoDialog'", LinearLayout.class);
        target.mMessageDialog = Utils.findRequiredViewAsType(source, R.id.message_dialog, "field 'mMessageDialog'", TextView.class);
        // These two fields are plain View, so no cast is needed.
        target.llAliasAsociado = Utils.findRequiredView(source, R.id.llAliasAsociado, "field 'llAliasAsociado'");
        target.llAvisoRecordatorio = Utils.findRequiredView(source, R.id.llAvisoRecordatorio, "field 'llAvisoRecordatorio'");
        target.textAliasPartner = Utils.findRequiredViewAsType(source, R.id.textAliasPartner, "field 'textAliasPartner'", TextView.class);
        target.reminderNotice = Utils.findRequiredViewAsType(source, R.id.reminderNotice, "field 'reminderNotice'", TextView.class);
        target.textDayOfEachMonth = Utils.findRequiredViewAsType(source, R.id.textDayOfEachMonth, "field 'textDayOfEachMonth'", TextView.class);
        target.sectionTypeNotification = Utils.findRequiredViewAsType(source, R.id.sectionTypeNotification, "field 'sectionTypeNotification'", LinearLayout.class);
        target.secctionDayOfEachMonth = Utils.findRequiredViewAsType(source, R.id.secctionDayOfEachMonth, "field 'secctionDayOfEachMonth'", LinearLayout.class);
        target.listPhones = Utils.findRequiredViewAsType(source, R.id.listPhones, "field 'listPhones'", ListView.class);
        target.listEmails = Utils.findRequiredViewAsType(source, R.id.listEmails, "field 'listEmails'", ListView.class);
        target.txtBack = Utils.findRequiredViewAsType(source, R.id.txtBack, "field 'txtBack'", TextView.class);
        View view;
        // The view is stored before the local variable is reused for the next lookup. Without
        // that, its listener could not be removed in unbind.
        view = Utils.findRequiredView(source, R.id.close_dialog, "method 'onCloseDialog'");
        closeDialogView = view;
        // Debouncing stops a fast double tap from calling the handler twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseDialog(v);
            }
        });
        // A missing back section makes binding fail here, after the close-dialog listener has
        // already been set.
        view = Utils.findRequiredView(source, R.id.secctionBackOperation, "method 'onClickBackOperation'");
        backOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBackOperation(v);
            }
        });
    }

    @Override
    public void unbind() {
        ResultFrequentPaymentActivity target = this.target;
        // A second unbind throws, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInfoDialog = null;
        target.mMessageDialog = null;
        target.llAliasAsociado = null;
        target.llAvisoRecordatorio = null;
        target.textAliasPartner = null;
        target.reminderNotice = null;
        target.textDayOfEachMonth = null;
        target.sectionTypeNotification = null;
        target.secctionDayOfEachMonth = null;
        target.listPhones = null;
        target.listEmails = null;
        target.txtBack = null;

        // Both listeners are detached before the references are dropped, so neither view keeps
        // calling into the released activity.
        closeDialogView.setOnClickListener(null);
        closeDialogView = null;
        backOperationView.setOnClickListener(null);
        backOperationView = null;
    }
}
