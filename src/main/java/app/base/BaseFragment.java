/*
 * Gives each subclass fragment a shared lifecycle that inflates and binds its layout, wires it to
 * an optional presenter, and routes loading, message, toolbar and error requests to the host
 * activity. The host is captured in onAttach, and most helpers cast it to BaseActivity, so they
 * work only while the fragment is attached to such an activity. Subclasses supply the layout, the
 * presenter and the initial or restored view state through the abstract hooks. onViewCreated calls
 * those hooks in a fixed order, after first checking a global loading flag.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.meltatec.MeltaTecSessionManager;
import app.presenter2.ActionCallback;
import app.presenter2.BaseView;
import app.util.FormatUtils;
import app.util.ViewUtils;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.common.BaseActivity;

/**
 * Base Fragment intended for reuse proper functionality to all it's subclasses.
 */
public abstract class BaseFragment extends Fragment
        implements BaseView {
    /**
     * Host set in onAttach. It is null before attachment, and each helper below that casts it
     * needs it to be a BaseActivity.
     */
    public Context context;
    /**
     * Taken from the application object when the fragment is constructed, so it exists before
     * onAttach.
     */
    public MeltaTecSessionManager sessionManager;
    /**
     * Set by bindViews from onCreateView and released by unbindViews from onDestroyView;
     * unbindViews needs a prior bind.
     */
    public Unbinder unbinder;

    public abstract int getLayoutId();

    /**
     * Read in onViewCreated: false leads to showContent, true to showEmptyState.
     */
    public abstract boolean hasContent();

    public abstract void initViews(View v);

    /**
     * Also decides in onCreate whether the fragment instance is retained across configuration
     * changes.
     */
    public abstract boolean usesToolbar();

    public abstract BasePresenter getPresenter();

    /**
     * Called instead of initViews when onViewCreated receives a saved-state bundle, so only one of
     * the two runs per view creation.
     */
    public abstract void restoreState(Bundle savedInstanceState);

    public BaseFragment(){
        this.sessionManager = ((NetcashApp)(NetcashApp.appContext)).getSessionManager();
    }

    public final void bindViews(View v) {
        this.unbinder = ButterKnife.bind(this, v);
    }

    public final void unbindViews() {
        unbinder.unbind();
    }

    // Support methods for primitive functionality of Views.

    public void hideLoading() {
        ((BaseActivity) this.context).hideErrorMessage();
    }

    /**
     * Delegates to the activity's hideFooter; onViewCreated calls it when hasContent returns
     * false.
     */
    public void showContent() {
        ((BaseActivity) this.context).hideFooter();
    }

    /**
     * Delegates to hideToolbar on the host activity.
     */
    public void hideContent() {
        ((BaseActivity) this.context).hideToolbar();
    }

    public void setAppBarVisible(boolean visible) {
        ((BaseActivity) this.context).setupToolbar(visible);
    }

    /**
     * This and the following toolbar helpers pass visibility plus string resource ids, raw text or
     * a listener unchanged to the matching setupToolbar method of the activity.
     */
    public void showSnackbar(boolean visible, int message) {
        ((BaseActivity) this.context).setupToolbarTitleRes(visible, message);
    }

    public void showMessageWithTitle(boolean visible, int title, int message) {
        ((BaseActivity) this.context).setupToolbarIconRes(visible, title, message);
    }

    public void showActionMessage(boolean visible, int title, int message, View.OnClickListener listener) {
        ((BaseActivity) this.context).setupToolbarIconListener(visible, title, message, listener);
    }

    public void showTextMessage(boolean visible, String text) {
        ((BaseActivity) this.context).setupToolbarTitle(visible, text);
    }

    public void showTextMessageWithCode(boolean visible, String text, int code) {
        ((BaseActivity) this.context).setupToolbarTitleAndIcon(visible, text, code);
    }

    public void showFooterFragment(BaseFragment fragment) {
        ((BaseActivity) this.context).showFooterFragment(fragment);
    }

    /**
     * Hides the soft keyboard of this fragment's window; does nothing before the view exists.
     */
    public void hideKeyboard() {
        if (getView() != null) {
            ViewUtils.hideKeyboard(getActivity(), getView().getWindowToken());
        }
    }

    public void showEmptyState() {
        ((BaseActivity) this.context).setContentBottomMargin();
    }

    public void showProgress() {
        ((BaseActivity)this.context).showProgress();
    }

    /**
     * Identical to showProgress(); both call the activity's showProgress.
     */
    public void showProgressView() {
        ((BaseActivity)this.context).showProgress();
    }

    /**
     * Launches only while a user session exists and otherwise does nothing. It always uses request
     * code 5052, and results come back through onActivityResult.
     */
    public void startActivityForResult(Intent intent) {
        if(NetcashApp.getUserSession() != null)
            super.startActivityForResult(intent, 5052);
    }

    /**
     * Same session check as above, but with a caller-supplied request code.
     */
    public void startActivityForResultCode(Intent intent, int REQUEST_ID) {
        if(NetcashApp.getUserSession() != null)
            super.startActivityForResult(intent, REQUEST_ID);
    }

    // Life Cycle Callbacks

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((BaseActivity)this.context).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the casting helpers; onAttach runs before view creation, so the field is set
        // before onViewCreated uses it.
        this.context = context;
    }

    @Override
    public void hideProgress() {
        ((BaseActivity)this.context).hideProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes only when usesToolbar returns true.
        setRetainInstance(usesToolbar());
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        bindViews(root);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getPresenter() may return null, so resume is forwarded only when it is non-null. Both
        // calls must return the same presenter.
        if(getPresenter() != null)
            getPresenter().onViewResumed();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pause is forwarded only when a presenter exists, just as resume is.
        if(getPresenter() != null)
            getPresenter().onViewPaused();
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        BaseActivity activity = (BaseActivity) context;
        // Global flag. The first fragment to reach this point while it is set clears it and
        // removes itself, skipping all initialization below, so one setting of the flag affects
        // one fragment.
        if(NetcashApp.isLoading) {
            NetcashApp.isLoading = false;

            // Removes this fragment right away instead of showing it
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commit();
            return;
        }

        // Delegates to the activity's hideErrorMessage before the view is populated.
        hideLoading();

        // With a saved bundle, initViews is not called, so restoreState must prepare every view
        // the screen needs.
        if(savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            initViews(root);
        }

        // Example: hasContent() false hides the footer through showContent; true calls
        // showEmptyState, which sets the activity's content bottom margin.
        if(!hasContent()) {
            showContent();
        } else {
            showEmptyState();
        }

        ((BaseActivity)this.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Turns the activity's translucent overlay off with no callback, so the new screen starts
        // without it.
        showProgress(false, null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; bound view fields must not be
        // used after this.
        unbindViews();
    }

    /**
     * The callback is passed to the activity unchanged; onViewCreated calls this with false and
     * null.
     */
    public void showProgress(boolean visible, ActionCallback callback) {
        ((BaseActivity)this.context).setTranslucentVisible(visible, callback);
    }

    /**
     * The message goes through FormatUtils.removeTrailingDot before the activity displays it.
     */
    @Override
    public void showError(String message) {
        ((BaseActivity)this.context).showError(FormatUtils.removeTrailingDot(message));
    }

}
