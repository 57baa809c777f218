/*
 * Connects MapFragment to its layout. It finds the search text and image views, stores them in the
 * fragment and forwards each finished text change to onSearchStreetTextChanged. unbind undoes all
 * of it and may run only once.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class MapFragment_ViewBinding implements Unbinder {
  public MapFragment target;

  public View view;
  public TextWatcher textWatcher;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.search_street_text, "field 'mSearchStreetText' and method 'onSearchStreetTextChanged'");
    target.mSearchStreetText = Utils.castView(view, R.id.search_street_text, "field 'mSearchStreetText'", AutoCompleteTextView.class);
    this.view = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      // Only the after-change callback is forwarded, matching the AFTER_TEXT_CHANGED binding.
      @Override
      public void afterTextChanged(Editable editable) {
        target.onSearchStreetTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mSearchStreetImage = Utils.findRequiredViewAsType(source, R.id.search_street_image, "field 'mSearchStreetImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchStreetText = null;
    target.mSearchStreetImage = null;

    ((TextView) view).removeTextChangedListener(textWatcher);
    textWatcher = null;
    view = null;
  }
}
