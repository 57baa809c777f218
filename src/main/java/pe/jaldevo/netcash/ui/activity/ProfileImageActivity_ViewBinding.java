/*
 * Assigns the required profile_image ImageView to mProfileImage, and throws if the layout lacks it
 * or it has another class. unbind nulls the field, and a second call throws because target is
 * cleared first.
 */
package pe.jaldevo.netcash.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class ProfileImageActivity_ViewBinding implements Unbinder {
  public ProfileImageActivity target;

  public ProfileImageActivity_ViewBinding(ProfileImageActivity target, View source) {
    this.target = target;

    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileImage = null;
  }
}
