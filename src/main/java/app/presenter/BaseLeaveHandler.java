/*
 * Base presenter for screens that can be left mid-process. It takes the session manager from the
 * application object once per instance and offers two warning dialogs whose confirm listener
 * finishes the activity; the second dialog also switches the session manager to the given
 * operation's context. The resume and pause hooks do nothing here.
 */
package app.presenter;

import android.view.View;

import app.base.BasePresenter;
import app.meltatec.MeltaTecSessionManager;
import app.util.AlertDialogs;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;

public abstract class BaseLeaveHandler extends BasePresenter {

    /**
     * Read when the instance is constructed by casting the static application context, so that
     * context must already be the NetcashApp instance by then.
     */
    public MeltaTecSessionManager sessionManager = ((NetcashApp) NetcashApp.appContext).getSessionManager();

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    public void showLeaveDialog(final BaseActivity activity) {
        AlertDialogs.showWarning(activity, activity.getBaseContext().getString(R.string.dialog_leave_process), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    public void showLeaveDialogAndCancel(final BaseActivity activity, String operation) {
        AlertDialogs.showWarning(activity, activity.getBaseContext().getString(R.string.dialog_leave_process), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                sessionManager.changeContext(operation);
            }
        });
    }

}
