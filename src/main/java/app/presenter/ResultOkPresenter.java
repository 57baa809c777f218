/*
 * Leave handler for a finished operation: instead of asking the user, showLeaveDialog ends the
 * activity at once with RESULT_OK and no data.
 */
package app.presenter;

import android.app.Activity;

import app.presenter2.BaseView;

import pe.jaldevo.netcash.common.BaseActivity;

public class ResultOkPresenter extends BaseLeaveHandler {

    public BaseView view;

    public ResultOkPresenter(BaseView view) {
        this.view = view;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void showLeaveDialog(BaseActivity activity) {
        // The result is set before finish so that the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK, null);
        activity.finish();
    }
}
