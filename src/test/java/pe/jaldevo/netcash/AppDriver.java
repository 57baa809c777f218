package pe.jaldevo.netcash;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import pe.jaldevo.netcash.ui.activity.MainActivity;

/** Drives the app as a user does: starts it, types, taps and waits for what the screen shows. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what
                        + (current == null ? "" : "; the screen shows " + Start.describe(current)));
            }
            Thread.sleep(20);
        }
    }

    /** The screen built last. */
    static Activity current;

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), view);
        // a user takes a moment before each tap (the screens ignore taps that come too fast)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows the text (in any visible text view). */
    public static void waitForText(Activity screen, String text) throws InterruptedException {
        current = screen;
        waitFor("\"" + text + "\"", () -> Start.describe(screen).contains(text));
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen that the app has started last, built and shown. */
    public static Activity nextScreen() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a new screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        try {
            return current = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class),
                    next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the app's start to the private area: the login form, filled in and sent. */
    public static MainActivity login(String company, String user, String password) throws Exception {
        Activity intro = current = Start.launch();
        type(intro, R.id.code_company, company);
        type(intro, R.id.code_user, user);
        type(intro, R.id.access_key, password);
        tap(intro, R.id.login_button);
        return (MainActivity) nextScreen();
    }
}
