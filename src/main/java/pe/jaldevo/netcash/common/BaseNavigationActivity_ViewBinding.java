/*
 * ButterKnife binder for BaseNavigationActivity. It fills mDrawer and mMainContent from the given
 * root view and fails if either is missing or if mDrawer is not a DrawerLayout. unbind nulls both
 * fields.
 */
package pe.jaldevo.netcash.common;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class BaseNavigationActivity_ViewBinding
implements Unbinder {
    public BaseNavigationActivity target;

    public BaseNavigationActivity_ViewBinding(BaseNavigationActivity baseNavigationActivity, View view) {
        this.target = baseNavigationActivity;
        baseNavigationActivity.mDrawer = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
        baseNavigationActivity.mMainContent = Utils.findRequiredView(view, R.id.main_content, "field 'mMainContent'");
    }

    @Override
    public void unbind() {
        BaseNavigationActivity baseNavigationActivity = this.target;
        // A second unbind throws, because the first one cleared target.
        if (baseNavigationActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        baseNavigationActivity.mDrawer = null;
        baseNavigationActivity.mMainContent = null;
    }
}
