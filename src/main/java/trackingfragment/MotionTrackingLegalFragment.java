/*
 * Shows a static legal screen for motion tracking inside the BaseFragment framework. It supplies
 * its layout, asks for a toolbar, puts the text "Tracking" in it, and has no presenter or saved
 * state. Its only behaviour is handling the toolbar's home button.
 */
package trackingfragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.base.BaseFragment;
import app.base.BasePresenter;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;

public class MotionTrackingLegalFragment extends BaseFragment {

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public MotionTrackingLegalFragment(){
        //Instance constructor
    }

    public static MotionTrackingLegalFragment newInstance(){
        MotionTrackingLegalFragment fragment = new MotionTrackingLegalFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_ai_motion_tracking_legal;
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    @Override
    public void initViews(View root) {
        // usesToolbar() returns true, so true is passed together with the "Tracking" text.
        showTextMessage(usesToolbar(), "Tracking");
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void restoreState(Bundle inState) {}

    //Manage toolbar back default actions
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The cast assumes the host context is a BaseActivity. When the back stack has no
                // entries, nothing can be popped, so the activity's own back handling runs;
                // otherwise only the top transaction is popped.
                if (((BaseActivity)context).getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    ((BaseActivity) context).onBackPressed();
                } else {
                    ((BaseActivity) context).getSupportFragmentManager().popBackStack();
                }
                // Returning true marks the home item as consumed, so the superclass handler is
                // skipped for it.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
