package ui.base.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * This is the common superclass for the dialog fragments, and its onCreate only calls super.
 */
public abstract class BaseDialogHost extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
