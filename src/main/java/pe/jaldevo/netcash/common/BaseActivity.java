/*
 * Abstract base for the app's activities. onCreate inflates the layout a subclass names, binds
 * views, builds a loading dialog and finds the error and info bars, then either restores saved
 * state or sets up a fresh screen through subclass hooks. Error and info messages share one
 * Handler, which hides each bar 10 seconds after its latest message. Fragment swaps for both the
 * content area and the footer go through showFragment. Start and stop are forwarded to the
 * subclass's presenter, PreferencesStore databases are closed on stop and destroy, and
 * NetcashApp.currentContext is pointed at the activity most recently created or resumed.
 */
package pe.jaldevo.netcash.common;


import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.meltatec.MeltaTecSessionManager;
import app.presenter2.ActionCallback;
import app.presenter2.BaseView;
import app.storage.PreferencesStore;
import app.util.DeviceUtils;
import app.util.FormatUtils;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.activity.IntroActivity;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    public Toolbar toolbar;
    /**
     * Pending auto-hide task for the error bar, kept so a newer error or hideErrorMessage can
     * cancel it before it fires.
     */
    public Runnable hideErrorRunnable;
    /**
     * Built by createLoadingDialog during onCreate and set to null in onDestroy, which is why
     * showProgress and hideProgress check it first.
     */
    public Dialog loadingDialog;
    public LinearLayout infoMessageLayout;
    /**
     * Pending auto-hide task for the info bar, replaced on every showInfoMessage call.
     */
    public Runnable hideInfoRunnable;
    public MeltaTecSessionManager sessionManager;
    public TextView infoMessageText;
    public RelativeLayout translucentBackground;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity; both auto-hide tasks run on it.
     */
    public final Handler handler;
    public LinearLayout errorMessageLayout;
    public TextView errorMessageText;

    /**
     * The session manager is read from the application object in NetcashApp.appContext, cast to
     * NetcashApp, at construction time, before onCreate runs.
     */
    public BaseActivity() {
        this.handler = new Handler();
        this.sessionManager = ((NetcashApp)NetcashApp.appContext).getSessionManager();
    }

    public Toolbar getToolbar() {
        return this.toolbar;
    }

    /**
     * Cancels any pending auto-hide first, so it cannot fire later on a bar shown again. Expects
     * bindMessageViews to have found the error bar.
     */
    public void hideErrorMessage() {
        if (this.hideErrorRunnable != null) {
            this.handler.removeCallbacks(this.hideErrorRunnable);
        }
        if (this.errorMessageLayout.getVisibility() == View.VISIBLE) {
            this.errorMessageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Zeroes all margins of the content area as well as hiding the footer, so content reaches the
     * bottom edge; onCreate calls it when isFooterAvailable returns false. The content view's
     * layout params are cast to RelativeLayout's, so it must sit in a RelativeLayout.
     */
    public void hideFooter() {
        View view = this.findViewById(R.id.footer);
        View contentView = this.findViewById(R.id.content);
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)contentView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            contentView.setLayoutParams(layoutParams);
            view.setVisibility(View.GONE);
        }
    }

    public void hideToolbar() {
        if (this.toolbar != null) {
            this.toolbar.setVisibility(View.GONE);
        }
    }

    public final void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * Shortcut for showFragment with the main content container.
     */
    public void replaceContentFragment(Fragment fragment, boolean addToBackStack, boolean clearBackStack) {
        this.showFragment(R.id.content, fragment, addToBackStack, clearBackStack);
    }

    /**
     * With clearBackStack, every back stack entry is popped before the new fragment replaces
     * whatever is in the container. With addToBackStack, the replace is recorded without a name,
     * so Back can undo it.
     */
    public void showFragment(int containerId, Fragment fragment, boolean addToBackStack, boolean clearBackStack) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        if (clearBackStack) {
            int index = 0;
            // Each pass sets NetcashApp.isLoading and isPaused and asks to pop everything, down to
            // and including the bottom entry (null name with POP_BACK_STACK_INCLUSIVE).
            while (index < fragmentManager.getBackStackEntryCount()) {
                NetcashApp.isLoading = true;
                NetcashApp.isPaused = true;
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ++index;
            }
        }
        fragmentTransaction.replace(containerId, fragment);
        // commitAllowingStateLoss does not throw when called after the activity's state has been
        // saved, but the change can be lost if the activity is then recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Lets the user choose any image through a system chooser. Request code 5012 is the one
     * BaseNavigationActivity.onActivityResult matches to read the chosen Uri.
     */
    public void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 5012);
    }

    /**
     * Layout that onCreate inflates before any binding, so every view lookup in this class
     * searches it.
     */
    public abstract int getLayoutResId();

    /**
     * Does nothing once onDestroy has cleared the dialog.
     */
    @Override
    public void showProgress() {
        if (this.loadingDialog != null) {
            this.loadingDialog.show();
        }
    }

    /**
     * Called by BaseFooterFragment when the footer starts expanding; empty here, so subclasses
     * override it only if they need to react.
     */
    public void onFooterExpanded() {
    }

    /**
     * Called by BaseFooterFragment when the footer starts collapsing.
     */
    public void onFooterCollapsed() {
    }

    /**
     * Acts only when the layout has a footer container: it makes the container visible and
     * replaces its fragment without touching the back stack.
     */
    public void showFooterFragment(BaseFragment baseFragment) {
        View view = this.findViewById(R.id.footer);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            this.showFragment(R.id.footer, baseFragment, false, false);
        }
    }

    /**
     * Not cancelable, so back presses and outside taps cannot close the spinner. The title feature
     * is turned off before setContentView. A transparent background with zero dim shows only the
     * layout. Each call replaces the previous dialog without dismissing it.
     */
    public void createLoadingDialog() {
        this.loadingDialog = new Dialog(this);
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.loadingDialog.setContentView(R.layout.dialog_loading);
        this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.loadingDialog.getWindow().setDimAmount(0.0f);
    }

    @Override
    public void hideProgress() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Bars the layout lacks stay null, and showError and showInfoMessage then return without
     * showing anything.
     */
    public void bindMessageViews() {
        this.errorMessageLayout = this.findViewById(R.id.error_message);
        this.errorMessageText = this.findViewById(R.id.error_message_text);
        this.infoMessageLayout = this.findViewById(R.id.info_message);
        this.infoMessageText = this.findViewById(R.id.info_message_text);
    }

    /**
     * Installs the toolbar as the support action bar in custom display mode, so the layout's own
     * title view is shown instead of the default title. With showBack true the back drawable
     * becomes the navigation icon; with false the icon is cleared. Nothing happens when the layout
     * has no toolbar.
     */
    public void setupToolbar(boolean showBack) {
        this.toolbar = this.findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            this.setSupportActionBar(this.toolbar);
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(showBack);
            }
            if (showBack) {
                this.toolbar.setNavigationIcon(R.drawable.ic_back);
            } else {
                this.toolbar.setNavigationIcon(null);
            }
        }
    }

    /**
     * The toolbar must contain a toolbar_title view, whose text is set from the string resource.
     */
    public void setupToolbarTitleRes(boolean showBack, int titleRes) {
        this.setupToolbar(showBack);
        if (this.toolbar != null) {
            TextView textView = this.toolbar.findViewById(R.id.toolbar_title);
            textView.setText(this.getString(titleRes));
        }
    }

    /**
     * Replaces the navigation icon that setupToolbar chose with iconRes, whatever showBack was.
     */
    public void setupToolbarIconRes(boolean showBack, int titleRes, int iconRes) {
        this.setupToolbarTitleRes(showBack, titleRes);
        if (this.toolbar != null) {
            this.toolbar.setNavigationIcon(iconRes);
        }
    }

    public void setupToolbarIconListener(boolean showBack, int titleRes, int iconRes, View.OnClickListener onClickListener) {
        this.setupToolbarTitleRes(showBack, titleRes);
        if (this.toolbar != null) {
            this.toolbar.setNavigationIcon(iconRes);
            // A null listener keeps whatever navigation click handling the toolbar already had.
            if (onClickListener != null) {
                this.toolbar.setNavigationOnClickListener(onClickListener);
            }
        }
    }

    public void setupToolbarTitle(boolean showBack, String title) {
        this.setupToolbar(showBack);
        if (this.toolbar != null) {
            TextView textView = this.toolbar.findViewById(R.id.toolbar_title);
            textView.setText(title);
        }
    }

    public void setupToolbarTitleAndIcon(boolean showBack, String title, int iconRes) {
        this.setupToolbarTitle(showBack, title);
        if (this.toolbar != null) {
            this.toolbar.setNavigationIcon(iconRes);
        }
    }

    /**
     * Without this lookup the overlay field stays null and setTranslucentVisible does nothing.
     */
    public void bindTranslucentBackground() {
        this.translucentBackground = this.findViewById(R.id.traslucent_background);
    }

    /** Shows the message in the info bar, which a fragment's setup leaves shown (it hides the error bar). */
    public void showMessage(String message) {
        showInfoMessage(message);
    }

    /**
     * Returns silently if the info bar was not found. Each call cancels the previous hide task and
     * posts a new one, so the bar stays up 10 seconds after the latest message: messages at 0 s
     * and 6 s keep it visible until 16 s.
     */
    public void showInfoMessage(final String message) {
        if (this.infoMessageLayout == null || this.infoMessageText == null) {
            return;
        }
        if (this.hideInfoRunnable != null) {
            this.handler.removeCallbacks(this.hideInfoRunnable);
        }
        this.hideInfoRunnable = new Runnable(){

            @Override
            public void run() {
                // Exceptions are caught and logged, so a late run cannot crash the app.
                try {
                    if (BaseActivity.this.infoMessageLayout != null && BaseActivity.this.infoMessageLayout.getVisibility() == View.VISIBLE) {
                        BaseActivity.this.infoMessageLayout.setVisibility(View.GONE);
                    }
                }
                catch (Exception exception) {
                    Log.e("ERROR", exception.getMessage(), exception);
                }
            }
        };
        this.infoMessageText.setText(FormatUtils.removeTrailingDot(message));
        this.infoMessageLayout.setVisibility(View.VISIBLE);
        this.handler.postDelayed(this.hideInfoRunnable, 10000);
    }

    public void showToolbar() {
        if (this.toolbar != null) {
            this.toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the view's window token to close the soft keyboard; a null view does nothing.
     */
    public void hiddenKeyBoard(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sets margins to 0, 0, 0 and 70 pixels, restoring the bottom space that hideFooter zeroes.
     */
    public void setContentBottomMargin() {
        View view = this.findViewById(R.id.content);
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 70);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Starts the activity only while NetcashApp holds a user session and otherwise does nothing.
     * Its result comes back under request code 5052.
     */
    public void startActivityWithSession(Intent intent) {
        if (NetcashApp.getUserSession() != null) {
            super.startActivityForResult(intent, 5052);
        }
    }

    public void startActivityWithSessionForResult(Intent intent, int requestCode) {
        if (NetcashApp.getUserSession() != null) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Reaches the framework's back handling, which this class's onBackPressed skips.
     */
    public void callSuperBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called by onCreate on a fresh start, in place of restoreState.
     */
    public abstract void initScreen();

    /**
     * May return null. It is called twice per start or stop, once for the null check and once for
     * the call, so it should return the same instance each time.
     */
    public abstract BasePresenter getLifecycleHandler();

    /**
     * Calls setTranslucentActive before changing the view's visibility. While the overlay is
     * shown, a tap on it hides it and calls onActionRequired on the callback if one was given.
     * Nothing happens when the overlay was never bound.
     */
    public void setTranslucentVisible(boolean visible, ActionCallback actionCallback) {
        if (this.translucentBackground != null) {
            if (visible) {
                this.setTranslucentActive(true);
                this.translucentBackground.setVisibility(View.VISIBLE);
                this.translucentBackground.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        BaseActivity.this.translucentBackground.setVisibility(View.GONE);
                        if (actionCallback != null) {
                            actionCallback.onActionRequired();
                        }
                    }
                });
            } else {
                this.setTranslucentActive(false);
                this.translucentBackground.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hook told whether the overlay is on; onCreate sends false through setTranslucentVisible when
     * the overlay is bound.
     */
    public abstract void setTranslucentActive(boolean active);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result carrying "clean_activity_stack" is passed back with RESULT_OK and this
        // activity finishes, so the flag unwinds each activity in turn. IntroActivity passes it on
        // but stays open.
        if (intent != null && intent.hasExtra("clean_activity_stack")) {
            this.setResult(RESULT_OK, intent);
            if (!(this instanceof IntroActivity)) {
                this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate, so code that runs during creation already sees this activity.
        NetcashApp.currentContext = this;
        super.onCreate(bundle);
        // Phones are locked to portrait; tablets may rotate.
        if (!DeviceUtils.isTablet(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The order matters: views must be inflated and bound before the dialog and message bars
        // are set up, and before restoreState or initScreen, which use them.
        this.setContentView(this.getLayoutResId());
        this.bindViews();
        this.createLoadingDialog();
        this.bindMessageViews();
        // A saved bundle means the activity is being recreated, so restoreState runs instead of
        // initScreen, not in addition to it.
        if (bundle != null) {
            this.restoreState(bundle);
        } else {
            this.initScreen();
        }
        if (!this.isFooterAvailable()) {
            this.hideFooter();
        }
        // The keyboard does not open on entry.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Runs after the subclass setup, which may have bound the overlay.
        this.setTranslucentVisible(false, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog does not outlive its window, and the reference is dropped.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        PreferencesStore.closeDatabases();
    }

    /**
     * Returning false makes onCreate hide the footer and clear the content margins.
     */
    public abstract boolean isFooterAvailable();

    public abstract void restoreState(Bundle bundle);

    @Override
    public void onResume() {
        super.onResume();
        // Takes currentContext back on return, because another activity's onCreate or onResume may
        // have replaced it.
        NetcashApp.currentContext = this;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.getLifecycleHandler() != null) {
            // Pairs with onViewPaused in onStop, so the presenter sees the screen become visible
            // and hidden.
            this.getLifecycleHandler().onViewResumed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.getLifecycleHandler() != null) {
            this.getLifecycleHandler().onViewPaused();
        }
        // Closes the databases each time the activity leaves the screen, not only when it is
        // destroyed.
        PreferencesStore.closeDatabases();
    }

    /**
     * Uses the same timing as showInfoMessage but a separate runnable, so the error and info bars
     * hide independently. The message must not be null, because startsWith is called on it.
     */
    @Override
    public void showError(final String message) {
        if (this.errorMessageLayout == null || this.errorMessageText == null) {
            return;
        }
        if (this.hideErrorRunnable != null) {
            this.handler.removeCallbacks(this.hideErrorRunnable);
        }
        this.hideErrorRunnable = new Runnable(){

            @Override
            public void run() {
                try {
                    if (BaseActivity.this.errorMessageLayout != null && BaseActivity.this.errorMessageLayout.getVisibility() == View.VISIBLE) {
                        BaseActivity.this.errorMessageLayout.setVisibility(View.GONE);
                        NetcashApp.logDebug("BaseActivity showErrorMessage", "handler is in post delayed time and it will be hide the message : " + message);
                    }
                }
                catch (Exception exception) {
                    Log.e("ERROR", exception.getMessage(), exception);
                }
            }
        };
        // Messages prefixed with "AVQR" get another background and are shown without the prefix
        if (message.startsWith("AVQR")) {
            this.errorMessageLayout.setBackgroundResource(R.color.YM3);
            // substring(4) drops exactly the four prefix characters, so "AVQRCode expired" is
            // shown from "Code expired".
            this.errorMessageText.setText(FormatUtils.removeTrailingDot(message.substring(4)));
        } else {
            this.errorMessageLayout.setBackgroundResource(R.color.RM6);
            this.errorMessageText.setText(FormatUtils.removeTrailingDot(message));
        }
        this.errorMessageLayout.setVisibility(View.VISIBLE);
        this.handler.postDelayed(this.hideErrorRunnable, 10000);
    }

    // Back navigation does nothing by default
    @Override
    public void onBackPressed() {
    }
}
