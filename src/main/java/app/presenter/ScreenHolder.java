/*
 * Minimal presenter that only holds a view and returns it from getView; its resume and pause hooks
 * do nothing.
 */
package app.presenter;

import app.base.BasePresenter;
import app.presenter2.BaseView;

public class ScreenHolder extends BasePresenter {

    public BaseView screen;

    public ScreenHolder(BaseView screen) {
        this.screen = screen;
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }

    @Override
    public BaseView getView() {
        return screen;
    }

}
