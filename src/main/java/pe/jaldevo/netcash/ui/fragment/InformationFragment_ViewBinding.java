/*
 * Fills the info fragment's four TextView fields and its LinearLayout legal note from a root view,
 * and hooks a click on the legal note to onLegalNoteClicked. The legal note is looked up once and
 * used twice: type-checked for the field, and given the listener. For that reason it is also kept
 * in legalNoteView. unbind nulls the fields, then removes the listener, and throws on a second
 * call.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class InformationFragment_ViewBinding implements Unbinder {
  public InformationFragment target;

  public View legalNoteView;

  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    View view;
    target.mSoName = Utils.findRequiredViewAsType(source, R.id.so_name, "field 'mSoName'", TextView.class);
    target.mNameModel = Utils.findRequiredViewAsType(source, R.id.name_model, "field 'mNameModel'", TextView.class);
    target.mSoVersion = Utils.findRequiredViewAsType(source, R.id.so_version, "field 'mSoVersion'", TextView.class);
    target.mVersionApp = Utils.findRequiredViewAsType(source, R.id.version_app, "field 'mVersionApp'", TextView.class);
    // The description names both the field and the method, so the error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.legal_note, "field 'mLegalNote' and method 'onLegalNoteClicked'");
    // castView fails if the view found under this id is not a LinearLayout.
    target.mLegalNote = Utils.castView(view, R.id.legal_note, "field 'mLegalNote'", LinearLayout.class);
    legalNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLegalNoteClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // Nulling target first makes any later unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSoName = null;
    target.mNameModel = null;
    target.mSoVersion = null;
    target.mVersionApp = null;
    target.mLegalNote = null;

    // Clearing the listener stops the view from calling into a fragment whose bindings are gone.
    legalNoteView.setOnClickListener(null);
    legalNoteView = null;
  }
}
