/*
 * Minimal presenter for a dialog view: loadView only dismisses the dialog, and the pause and
 * resume hooks do nothing.
 */
package app.presenter;

import app.base.BasePresenter;
import app.presenter2.BaseView;
import app.presenter2.DialogView;

public class BasicPresenter extends BasePresenter {

    public DialogView view;

    public BasicPresenter(DialogView view) {
        this.view = view;
    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadView() {
        view.dismissDialog();
    }
}
