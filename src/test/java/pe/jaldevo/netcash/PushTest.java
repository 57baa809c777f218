/*
 * Robolectric tests that push, inbox and in-app content reach the screen. The first test hands a
 * Firebase data message straight to the listener service and reads the posted notification from
 * the shadow NotificationManager. It then fires the notification's content intent and follows the
 * screens that open. The second test selects the news section's third tab over an empty inbox. The
 * third hosts the SDK's in-app fragment in a bare FragmentActivity.
 */
package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.messages.iam.InAppMessage;
import com.salesforce.marketingcloud.messages.iam.InAppMessageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import app.inappmessage.InAppMessageFragment;
import pe.jaldevo.netcash.io.service.notifications.NetcashListenerService;
import pe.jaldevo.netcash.ui.activity.IntroActivity;
import pe.jaldevo.netcash.ui.activity.MainActivity;

/** Pushes, the news inbox and in-app messages. */
@RunWith(AppTestRunner.class)
public class PushTest {

    /** A push arrives while the user is signed in; tapping its notification opens the signatures. */
    @Test
    public void aPushShowsANotificationThatOpensTheSignatures() throws Exception {
        // Waiting for the balance makes the push arrive only after the main screen has loaded its
        // account data.
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");

        // setupService creates the service and runs its onCreate, so onMessageReceived can be
        // called directly without any messaging backend.
        NetcashListenerService service = Robolectric.setupService(NetcashListenerService.class);
        // A data-only message: its title and message entries are what the assertions below expect
        // as the notification's title and text.
        service.onMessageReceived(new RemoteMessage.Builder("123456789@fcm.googleapis.com")
                .addData("title", "Firmas pendientes").addData("message", "Tienes 1 operación por firmar").build());

        List<Notification> posted = shadowOf(main.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Firmas pendientes", shadowOf(notification).getContentTitle().toString());
        assertEquals("Tienes 1 operación por firmar", shadowOf(notification).getContentText().toString());

        // Sending the content intent does what a tap on the notification does. The app passes
        // through IntroActivity before a new MainActivity opens, so nextScreen must be called in
        // that order.
        notification.contentIntent.send();
        AppDriver.nextScreen(IntroActivity.class);
        MainActivity signatures = AppDriver.nextScreen(MainActivity.class);
        AppDriver.waitForText(signatures, main.getString(R.string.drawer_item_signature));
        AppDriver.waitForText(signatures, "Transferencia a terceros");
        AppDriver.waitForText(signatures, "1500.00 PEN");
    }

    /** The news inbox over the marketing SDK's inbox, which holds no message here. */
    @Test
    public void theNewsInboxShowsItsTabsOverAnEmptyInbox() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");

        AppDriver.menu(main, R.id.item_news);
        TabLayout tabs = main.findViewById(R.id.tabs);
        // getTabAt is zero-based, so index 2 is the third tab; clicking its view selects it as a
        // user's tap would.
        tabs.getTabAt(2).view.performClick();

        AppDriver.waitForText(main, main.getString(R.string.drawer_item_news));
        assertTrue(Start.describe(main).contains(main.getString(R.string.option_all)));
        assertTrue(tabs.getTabAt(2).isSelected());
        ListView list = main.findViewById(R.id.cloudPageListView);
        // The SDK's inbox holds no message in this test, so the page list's adapter has zero rows.
        assertEquals(0, list.getAdapter().getCount());
    }

    /** The marketing SDK's part: it hands the app's fragment a message and shows it in its own activity. */
    @Test
    public void anInAppMessageShowsItsTitleBodyAndButtons() throws Exception {
        InAppMessage message = new InAppMessage(InAppMessage.Type.bannerTop, "Nuevas tasas", InAppMessage.Size.l,
                "Tu dep\u00f3sito a plazo rinde m\u00e1s este mes", InAppMessage.Size.s, new InAppMessage.CloseButton(),
                InAppMessage.ButtonConfig.twoUp, Arrays.asList(new InAppMessage.Button("Ver tasas", InAppMessage.Size.s),
                        new InAppMessage.Button("Ahora no", InAppMessage.Size.s)));
        // setup() takes the activity through create, start and resume, so the fragment can be
        // committed into android.R.id.content at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, so the fragment's views exist before the
        // checks below start.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, InAppMessageFragment.newInstance(new InAppMessageHandler("iam-1", message, null)))
                .commitNow();

        AppDriver.waitForText(host, "Nuevas tasas\n  TextView: Tu dep\u00f3sito a plazo rinde m\u00e1s este mes");
        AppDriver.waitForText(host, "Button: Ver tasas\n  Button: Ahora no");
        assertTrue(host.findViewById(R.id.mcsdk_iam_close).isShown());
    }
}
