/*
 * Receives three signature lists in one call and takes an android click listener from the caller.
 * It can also be told to hide its buttons.
 */
package app.presenter2;

import android.view.View;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.signature.Signature;

public interface SignaturesView extends BaseView {
    void showSignatureLists(ArrayList<Signature> withSignatures,
                            ArrayList<Signature> withoutSignatures,
                            ArrayList<Signature> onlySignatures);

    void setActionListener(View.OnClickListener listener);

    void hideButtons();
}
