/*
 * Base screen for activities that work with a presenter. onCreate inflates the layout from
 * getLayoutResource, binds views with ButterKnife, builds a loading dialog and finds the error
 * banner, then calls restoreState when a saved Bundle exists and initData otherwise. Subclasses
 * supply the layout, the presenter, the progress toggle and the footer choice through the abstract
 * methods. onStart and onStop forward to the presenter's onViewResumed and onViewPaused. showError
 * shows a banner that a shared Handler hides again after ten seconds.
 */
package pe.jaldevo.netcash.common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import app.base.BasePresenter;
import app.presenter2.ActionCallback;
import app.presenter2.BaseView;
import app.storage.PreferencesStore;
import app.util.FormatUtils;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

public abstract class BaseRotateActivity extends AppCompatActivity implements BaseView {

    public Toolbar toolbar;
    /**
     * Created in onCreate and set to null in onDestroy; showProgress and hideProgress check for
     * null, so calls made after destruction do nothing.
     */
    public Dialog loadingDialog;

    /**
     * Not assigned in this class; while it is null, showOverlay does nothing, including the call
     * at the end of onCreate.
     */
    public RelativeLayout overlay;

    public LinearLayout errorMessage;
    public TextView errorMessageText;

    /**
     * Pending hide task for the error banner, kept so that a newer showError can cancel it before
     * posting its own.
     */
    public Runnable hideErrorRunnable;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so runnables posted here may touch views.
     */
    public final Handler handler = new Handler();

    public abstract BasePresenter getPresenter();
    public abstract int getLayoutResource();
    public abstract void initData();
    public abstract void restoreState(Bundle savedInstanceState);
    public abstract boolean isFooterKept();

    /**
     * Clears the content view's margins and hides the footer, letting the content use the space
     * the footer took. The cast assumes content sits in a RelativeLayout. Nothing changes when the
     * layout has no footer view.
     */
    public void hideFooter() {
        View footer = findViewById(R.id.footer);
        View content = findViewById(R.id.content);

        if (footer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
            params.setMargins(0,0,0,0);
            content.setLayoutParams(params);
            footer.setVisibility(View.GONE);
        }
    }

    public final void bindViews() {
        ButterKnife.bind(this);
    }

    public void initErrorViews() {
        errorMessage = findViewById(R.id.error_message);
        errorMessageText = findViewById(R.id.error_message_text);
    }

    /**
     * The dialog has no title, a transparent background and zero dim, so only the dialog_loading
     * view appears over the screen. Because setCancelable(false) blocks the back key and outside
     * taps, hideProgress is the way to close it.
     */
    public void createLoadingDialog() {
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setDimAmount(0);
    }

    /**
     * Makes the toolbar the support action bar with only custom views shown and no title, then
     * sets or clears the back icon according to withBack. When the layout has no toolbar, the
     * field stays null.
     */
    public void setupToolbar(boolean withBack) {

        toolbar = findViewById(R.id.toolbar);
        if(toolbar != null) {
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {

                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(withBack);
            }

            if (withBack) {
                toolbar.setNavigationIcon(R.drawable.ic_back);
            } else {
                toolbar.setNavigationIcon(null);
            }
        }

    }

    /**
     * Calls setupToolbar first because that call assigns the toolbar field read here, then writes
     * the string resource into the toolbar_title view.
     */
    public void setupToolbarTitle(boolean withBack, int titleResource){
        setupToolbar(withBack);
        if(toolbar != null) {
            TextView title = toolbar.findViewById(R.id.toolbar_title);
            title.setText(getString(titleResource));
        }
    }

    @Override
    public void showProgress() {
        if (loadingDialog!= null){
            loadingDialog.show();
        }

    }


    public abstract void setProgressVisible(boolean visible);

    /**
     * Showing the overlay also turns on the subclass's progress indicator. A tap on the overlay
     * then hides it and calls callback.onActionRequired when a callback was given. Hiding the
     * overlay turns progress off.
     */
    public void showOverlay(boolean visible, ActionCallback callback) {
        if(overlay!= null) {
            if(visible) {
                setProgressVisible(true);
                overlay.setVisibility(View.VISIBLE);

                overlay.setOnClickListener(view -> {
                    overlay.setVisibility(View.GONE);

                    if(callback!= null) {
                        callback.onActionRequired();
                    }
                });

            } else {
                setProgressVisible(false);
                overlay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideProgress() {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    /**
     * A result carrying the clean_activity_stack extra makes this activity finish with RESULT_OK
     * and the same Intent. Its own caller therefore receives the extra too, and the chain of
     * activities closes one by one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null && data.hasExtra("clean_activity_stack")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bindViews and the findViewById calls, because they need
        // the inflated views.
        setContentView(getLayoutResource());

        bindViews();
        createLoadingDialog();
        initErrorViews();

        // A non-null Bundle means the activity is being recreated, for example after a rotation,
        // so its state is restored instead of loaded fresh.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            initData();
        }

        if(!isFooterKept())
            hideFooter();

        // Keeps the soft keyboard hidden when the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        showOverlay(false, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a visible dialog from outliving the activity's window, and
        // clearing the field turns later progress calls into no-ops.
        if(loadingDialog!= null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        PreferencesStore.closeDatabases();
    }

    /**
     * Left empty without calling super, so the system back key does not close this screen or any
     * subclass that does not override it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Static reference to the foreground activity, updated on every resume.
        NetcashApp.currentContext = this;
    }

    /**
     * The presenter's onViewResumed runs on onStart, and onViewPaused runs on onStop, not on
     * resume and pause.
     */
    @Override
    public void onStart(){
        super.onStart();
        if(getPresenter() != null) {
            getPresenter().onViewResumed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(getPresenter() != null) {
            getPresenter().onViewPaused();
        }

        PreferencesStore.closeDatabases();
    }

    @Override
    public void showError(String errorMessage) {
        // Does nothing when the layout lacks either error view.
        if(this.errorMessage != null && this.errorMessageText != null) {
            // Cancels the earlier timer so that the timeout of a previous message cannot hide this
            // newer message early.
            if (hideErrorRunnable != null) {
                handler.removeCallbacks(hideErrorRunnable);
            }

            hideErrorRunnable = () -> {

                if (this.errorMessage != null) {
                    try {
                        if (this.errorMessage.getVisibility() == View.VISIBLE)
                            this.errorMessage.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Log.e("ERROR", e.getMessage(), e);
                    }
                }
            };

            // The text is passed through FormatUtils.removeTrailingDot before display. The banner
            // then stays up for 10000 ms, ten seconds, unless another showError restarts the
            // timer.
            this.errorMessageText.setText(FormatUtils.removeTrailingDot(errorMessage));
            this.errorMessage.setVisibility(View.VISIBLE);
            handler.postDelayed(hideErrorRunnable, 10000);
        }
    }
}
