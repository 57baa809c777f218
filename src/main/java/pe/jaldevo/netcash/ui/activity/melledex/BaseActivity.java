/*
 * Base activity that reapplies an orientation lock each time it is created and each time its
 * configuration changes. The resource flag R.bool.tablet decides the lock: when it is true,
 * rotation follows the sensor; otherwise the screen is held in portrait.
 */
package pe.jaldevo.netcash.ui.activity.melledex;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import pe.jaldevo.netcash.R;

/**
 * Base activity that centralizes orientation logic: tablets follow the sensor, phones stay in portrait.
 */

public class BaseActivity extends FragmentActivity {
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs after super, so the lock is requested again once the new configuration has
        // been applied.
        setOrientationByDevice();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOrientationByDevice();
    }

    public void setOrientationByDevice() {
        if (getResources().getBoolean(R.bool.tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
