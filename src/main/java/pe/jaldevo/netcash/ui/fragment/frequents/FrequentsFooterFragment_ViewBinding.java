/*
 * Connects the three footer action buttons of a FrequentsFooterFragment to its click handlers, on
 * top of the bindings made by the base footer class. The constructor calls the base binding first.
 * It then finds each button, assigns it to the fragment's field and attaches a debouncing click
 * listener that passes the clicked view on. unbind clears this class's fields and listeners, and
 * only then hands over to the base unbind.
 */
package pe.jaldevo.netcash.ui.fragment.frequents;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment_ViewBinding;

public class FrequentsFooterFragment_ViewBinding extends BaseFooterFragment_ViewBinding {
  public FrequentsFooterFragment target;

  public View viewFooterActionRun;

  public View viewFooterActionEdit;

  public View viewFooterActionDelete;

  public FrequentsFooterFragment_ViewBinding(final FrequentsFooterFragment target, View source) {
    // The base binding runs first, as Java requires the super call before other statements, and it
    // binds the inherited footer views.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.footer_action_run, "field 'mFooterActionRun' and method 'onFooterActionRun'");
    target.mFooterActionRun = Utils.castView(view, R.id.footer_action_run, "field 'mFooterActionRun'", LinearLayout.class);
    viewFooterActionRun = view;
    // Rapid repeat taps collapse into one call, so a double tap sends a single action code to the
    // presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterActionRun(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_action_edit, "field 'mFooterActionEdit' and method 'onFooterActionEdit'");
    target.mFooterActionEdit = Utils.castView(view, R.id.footer_action_edit, "field 'mFooterActionEdit'", LinearLayout.class);
    viewFooterActionEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterActionEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_action_delete, "field 'mFooterActionDelete' and method 'onFooterActionDelete'");
    target.mFooterActionDelete = Utils.castView(view, R.id.footer_action_delete, "field 'mFooterActionDelete'", LinearLayout.class);
    viewFooterActionDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterActionDelete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrequentsFooterFragment target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterActionRun = null;
    target.mFooterActionEdit = null;
    target.mFooterActionDelete = null;

    viewFooterActionRun.setOnClickListener(null);
    viewFooterActionRun = null;
    viewFooterActionEdit.setOnClickListener(null);
    viewFooterActionEdit = null;
    viewFooterActionDelete.setOnClickListener(null);
    viewFooterActionDelete = null;

    // The base cleanup comes last, after this class has released its own three buttons and their
    // listeners.
    super.unbind();
  }
}
