/*
 * Shows a full-screen, non-cancelable dialog over the current activity while the device is offline
 * and a user session exists, and dismisses it when a broadcast reports a connected network.
 * onReceive reads the network info from the broadcast and calls hideOverlay or showOverlay. The
 * two methods share the dialog and overlayLayout fields, and a non-null overlayLayout marks that
 * the overlay is already showing.
 */
package pe.jaldevo.netcash.io.service;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Kept between calls so hideOverlay can dismiss the dialog that showOverlay created; it is not
     * set back to null after dismissal.
     */
    public AlertDialog dialog;
    public LinearLayout overlayLayout;
    public AlertDialog.Builder dialogBuilder;

    public final void showOverlay(Activity activity) {
        dialogBuilder = new AlertDialog.Builder(activity);
        // Prevents stacked dialogs: repeated offline broadcasts do nothing until hideOverlay
        // resets overlayLayout to null.
        if(overlayLayout == null) {
            overlayLayout = new LinearLayout(activity);
            overlayLayout.setOrientation(LinearLayout.VERTICAL);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            overlayLayout.setClickable(true);
            overlayLayout.setLayoutParams(params);
            overlayLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView image = new ImageView(activity);
            TextView text = new TextView(activity);
            text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setImageResource(R.drawable.icn_t_iconlib_a02);
            image.setLayoutParams(imageParams);
            text.setText(activity.getString(R.string.network_state_wifi));
            text.setTextColor(ContextCompat.getColor(activity, R.color.white));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade);
            image.startAnimation(myFadeInAnimation);
            overlayLayout.addView(image);
            overlayLayout.addView(text);
            dialogBuilder.setView(overlayLayout);
            dialog = dialogBuilder.create();
            // Not cancelable, so the back key and outside touches cannot close it; only
            // hideOverlay dismisses it.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background means only the icon and white text show over the
            // activity.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();
        }
    }

    public final void hideOverlay() {
        if(dialog != null) {
            dialog.dismiss();
            // Resetting overlayLayout lets the next offline broadcast build and show a fresh
            // dialog.
            overlayLayout = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts without extras are ignored entirely.
        if(intent.getExtras() != null) {
            NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            // A connected state hides the overlay. Anything else, whether the info is missing or
            // the network is not connected, shows it only if NetcashApp also reports no network
            // and a session exists, so no overlay appears without a user session.
            if(ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                hideOverlay();
            } else if (!NetcashApp.isNetworkAvailable(context) && NetcashApp.getUserSession() != null) { // if there is no connection

                // The overlay attaches to whatever activity NetcashApp reports as current when the
                // broadcast arrives.
                showOverlay(NetcashApp.getCurrentActivity());

            }
        }
    }

}
