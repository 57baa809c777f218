/*
 * Sets the layout from getLayoutId and binds annotated views with ButterKnife. It then calls
 * restoreState when the system passes a saved bundle and initialize on a fresh start, never both.
 * On destroy it dismisses loadingDialog if one was set and clears it.
 */
package pe.jaldevo.netcash.ui.view.calendar;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class CLBaseActivity extends AppCompatActivity {
    public Dialog loadingDialog;

    public abstract int getLayoutId();
    public abstract void initialize();
    public abstract void restoreState(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView because views are looked up in the inflated layout,
        // and it must come before initialize or restoreState so subclasses find their fields
        // filled.
        bindViews();
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            initialize();
        }
    }

    public final void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
