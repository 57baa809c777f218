/*
 * Receives Firebase Cloud Messaging pushes and either hands them to the Marketing Cloud SDK or
 * turns their data payload into a local notification. onMessageReceived picks the route.
 * showNotification builds a notification whose tap opens IntroActivity with a from_notification
 * extra; it uses a plain builder below Lollipop and a channel-based builder with a large icon and
 * accent color otherwise. On Android O and later the channel is created just before each
 * notification is posted.
 */
package pe.jaldevo.netcash.io.service.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;

import java.util.Map;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.activity.IntroActivity;

/**
 * Clase principal que reacciona a los mensajes push recibidos por parte de firebase
 */
public class NetcashListenerService extends FirebaseMessagingService {

    /**
     * Messages accepted by PushMessageManager.isMarketingCloudPush go to the Marketing Cloud SDK and are never shown here. All others
     * become a local notification built from the data payload.
     */
    @Override
    public void onMessageReceived(final RemoteMessage message) {
        super.onMessageReceived(message);

        final Map<String, String> data = message.getData();

        // If this message is due to Salesforce push notification
        if (PushMessageManager.isMarketingCloudPush(message)) {
            // requestSdk defers handling until the SDK is initialized, so the message is processed
            // in the ready callback rather than right away.
            MarketingCloudSdk.requestSdk(new MarketingCloudSdk.WhenReadyListener() {
                @Override
                public void ready(MarketingCloudSdk sdk) {
                    NetcashApp.logDebug("onMessageReceivedSalesforce", "Salesforce received");
                    sdk.getPushMessageManager().handleMessage(message);
                }
            });
        } else { // Otherwise, show the notification from the message data
            NetcashApp.logDebug("onMessageReceived", "received");

            // Only the title and message keys of the data map are used; a missing key gives null
            // text in the notification.
            if (data != null) {
                NetcashApp.logDebug("data", data.toString());

                showNotification(message.getData().get("title"), message.getData().get("message"));
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // The new registration token is only logged; this method does nothing else with it.
        Log.d("TOKEN",token);
        super.onNewToken(token);
    }

    public final void showNotification(String title, String message) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(getApplicationContext(), IntroActivity.class);
        // SINGLE_TOP reuses an IntroActivity already at the top of the stack instead of starting
        // another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("from_notification", "Y");
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, and each call overwrites its extras; here those extras are the same every
        // time.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(NetcashListenerService.this);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setAutoCancel(true);
            // The values alternate wait and vibrate durations in milliseconds: wait 1 s, vibrate 1
            // s, wait 1 s, vibrate 1 s, wait 1 s.
            notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            notificationBuilder.setStyle(bigTextStyle);
            // The id is the current time truncated to int, so notifications posted in different
            // milliseconds get different ids and do not replace each other.
            notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        } else {
            // The id comes from a string resource, and the builder and the channel created below
            // must use the same id for the notification to show on Android O and later.
            String CHANNEL_ID =  this.getString(R.string.default_notification_channel_id);// The id of the channel.
            String CHANNEL_NAME  = "Canal de transacciones";

            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(NetcashListenerService.this, CHANNEL_ID);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(NetcashApp.appContext.getResources(),
                    R.mipmap.ic_launcher));
            notificationBuilder.setColor(NetcashApp.appContext.getResources().getColor(R.color.navyBlue));
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            notificationBuilder.setStyle(bigTextStyle);

            // Channels exist only from Android O. Creating one again with an existing id updates
            // only its name and keeps the user's settings, so repeating this for each notification
            // is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService
                        (NOTIFICATION_SERVICE);
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                        CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(mChannel);
                NetcashApp.logDebug("NetcashListenerService: ", "SDK_INT: "+ Build.VERSION.SDK_INT);
            }

            // Posted after the channel exists, so on O and later the first notification is not
            // dropped for lack of a channel.
            notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        }
    }

}
