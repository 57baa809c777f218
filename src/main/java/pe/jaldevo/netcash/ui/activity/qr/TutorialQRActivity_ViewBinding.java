/*
 * Connects the tutorial's two close views to close_tutorial and close_tutorialfr through
 * debouncing click listeners. It keeps each view so that unbind can later detach its listener.
 */
package pe.jaldevo.netcash.ui.activity.qr;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TutorialQRActivity_ViewBinding implements Unbinder {
  public TutorialQRActivity target;

  public View closeView;

  public View closeFrView;

  public TutorialQRActivity_ViewBinding(final TutorialQRActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error ButterKnife raises when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.tutoqr_close, "method 'close_tutorial'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_tutorial();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutoqr_closefr, "method 'close_tutorialfr'");
    closeFrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_tutorialfr();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target on the first call makes any second unbind throw. Listeners are removed
    // before the view references are dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    closeFrView.setOnClickListener(null);
    closeFrView = null;
  }
}
