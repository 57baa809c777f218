package ui.base.dialog;

import android.os.Bundle;

import a.k.a.b_2;

/**
 * This is the common superclass for the dialog fragments, and its e3 only calls super.
 */
public abstract class BaseDialogHost extends b_2 {

    @Override
    public void e3(Bundle savedInstanceState) {
        super.e3(savedInstanceState);
    }

}
