package pe.jaldevo.netcash;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import pe.jaldevo.netcash.ui.activity.MainActivity;

/** Drives the app as a user does: starts it, types, taps and waits for what the screen shows. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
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

    /** Types as a keyboard does: one key at a time, each put in at the cursor, through the field's filters and watchers. */
    public static void typeKeys(Activity screen, int id, String keys) {
        android.widget.EditText field = screen.findViewById(id);
        for (char key : keys.toCharArray()) {
            int start = Math.max(field.getSelectionStart(), 0);
            field.getText().replace(start, Math.max(field.getSelectionEnd(), start), String.valueOf(key));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), view);
        // a user takes a moment before each tap (the screens ignore taps that come too fast)
        settle(screen);
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError("a user can't tap " + screen.getResources().getResourceEntryName(id) + ": it is "
                    + (view.isShown() ? "disabled" : "not shown") + "; the screen shows " + Start.describe(screen));
        }
        // A user scrolls to what lies further down a list or a form, but can't reach what lies outside the screen
        // (a collapsed footer's actions, moved below the window's edge)
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        if (!onScreen(screen, view)) {
            throw new AssertionError("a user can't tap " + screen.getResources().getResourceEntryName(id)
                    + ": it lies outside the screen; the screen shows " + Start.describe(screen));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view lies, at least in part, inside the screen's window. */
    public static boolean onScreen(Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        View window = screen.getWindow().getDecorView();
        return at[0] < window.getWidth() && at[1] < window.getHeight() && at[0] + view.getWidth() > 0 && at[1] + view.getHeight() > 0;
    }

    /** A second goes by while the screen draws its frames as a device does, so that what moves (a drawer) comes to rest. */
    private static void settle(Activity screen) {
        View window = screen.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            window.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Opens the drawer with its menu button and taps one of its items. */
    public static void menu(Activity screen, int item) {
        tap(screen, R.id.button_drawer);
        tap(screen, item);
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
        cover();
        try {
            return opened(Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class),
                    next[0]).setup().get());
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

    /** Taps the row of a list (ListView, Spinner's list...) that shows the text. */
    public static void tapRow(Activity screen, int listId, String text) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = row(screen, listId, text, View.NO_ID);
        android.widget.AdapterView<?> list = screen.findViewById(listId);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n').append(((TextView) view).getHint()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * The screen closes (it has finished) and the screen below comes back as Android brings it: the closed screen is
     * paused, the one below is started again, gets its result and is resumed, then the closed one is stopped and destroyed.
     */
    public static Activity back(Activity screen, Activity below) throws InterruptedException {
        waitFor(screen.getClass().getSimpleName() + " to close", screen::isFinishing);
        Stage closing = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(screen);
        ActivityController<?> closed = controller(screen);
        if (closing == Stage.RESUMED) {
            closed.pause();
        }
        ActivityController<?> shown = controller(below);
        boolean resumed = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(below) == Stage.RESUMED;
        shown.restart();
        shadowOf(below).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        if (!resumed) {
            shown.resume().topActivityResumed(true);
        }
        if (closing != Stage.STOPPED) {
            closed.stop();
        }
        closed.destroy();
        screens.remove(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return current = below;
    }

    /** Taps the icon at the start of the screen's toolbar. */
    public static void tapToolbarIcon(Activity screen) {
        androidx.appcompat.widget.Toolbar toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                toolbar.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("the toolbar shows no icon; the screen shows " + Start.describe(screen));
    }

    /**
     * The user closes the screen with the close item of its toolbar; the app passes that down and the screens below it
     * close in turn, until the given one shows again.
     */
    public static Activity closeTo(Activity screen, Activity shown) throws InterruptedException {
        shadowOf(screen).clickMenuItem(R.id.close);
        java.util.List<Activity> closing = new java.util.ArrayList<>(screens.subList(screens.indexOf(shown), screens.indexOf(screen) + 1));
        for (int i = closing.size() - 1; i > 0; i--) {
            back(closing.get(i), closing.get(i - 1));
        }
        return shown;
    }

    /** The screens built, in the order they were opened. */
    private static final java.util.List<Activity> screens = new java.util.ArrayList<>();

    /** The screens shown so far leave the foreground as Android takes them out: paused, then stopped. */
    private static void cover() {
        for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            controller(shown).topActivityResumed(false).pause().stop();
            if (!screens.contains(shown)) {
                screens.add(shown);
            }
        }
    }

    private static <T extends Activity> T opened(T screen) {
        screens.removeIf(old -> old.getApplication() != screen.getApplication());
        screens.add(screen);
        current = screen;
        return screen;
    }

    private static ActivityController<?> controller(Activity screen) {
        return ReflectionHelpers.getField(shadowOf(screen), "controller");
    }

    /** Taps what shows the text (the text view itself or the nearest parent that answers taps). */
    public static void tapText(Activity screen, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = shownText(screen.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing that answers taps shows \"" + text + "\"; the screen shows " + Start.describe(screen));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shownText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shownText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps a view (a check box, a button) inside the row of a list (ListView, RecyclerView...) that shows the text. */
    public static void tapInRow(Activity screen, int listId, String text, int viewId) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        inRow(screen, listId, text, viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with the id inside the list row that shows the text. */
    private static View inRow(Activity screen, int listId, String text, int viewId) throws InterruptedException {
        return row(screen, listId, text, viewId).findViewById(viewId);
    }

    /** The row of the list that shows the text (and holds a view with the id, unless NO_ID), once the list shows it. */
    private static View row(Activity screen, int listId, String text, int viewId) throws InterruptedException {
        current = screen;
        View[] found = new View[1];
        waitFor("a row of the list that shows \"" + text + "\"", () -> {
            android.view.ViewGroup list = screen.findViewById(listId);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                StringBuilder shown = new StringBuilder();
                texts(list.getChildAt(i), shown);
                if (shown.indexOf(text) >= 0 && (viewId == View.NO_ID || list.getChildAt(i).findViewById(viewId) != null)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** In the date picker the screen has opened: the user sets the day (month from 1) and taps OK. */
    public static void pickDate(int year, int month, int day) {
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no date picker is open", picker);
        picker.updateDate(year, month - 1, day);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the dialog that shows the text and taps its button (DialogInterface.BUTTON_POSITIVE, ...). */
    public static void answerDialog(String text, int button) throws InterruptedException {
        android.app.AlertDialog[] dialog = new android.app.AlertDialog[1];
        waitFor("a dialog with \"" + text + "\"", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && (dialog[0] = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing()
                && ((TextView) dialog[0].findViewById(android.R.id.message)).getText().toString().contains(text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog[0].getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen of that kind that the app has started last, built and shown (others started meanwhile are left unbuilt). */
    public static <T extends Activity> T nextScreen(Class<T> kind) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a " + kind.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(kind.getName()));
        cover();
        return opened(Robolectric.buildActivity(kind, next[0]).setup().get());
    }

    /** Types into a text field inside the list row that shows the text. */
    public static void typeInRow(Activity screen, int listId, String text, int viewId, String typed) throws InterruptedException {
        ((TextView) inRow(screen, listId, text, viewId)).setText(typed);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button of the dialog shown last that reads the text. */
    public static void tapDialog(String label) {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View button = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("the dialog has no button \"" + label + "\"", button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String label) {
        if (view instanceof android.widget.Button && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A date text of the seed (dd/MM/yyyy...) as the backend serves it today: moved like the seed (Backend.shift). */
    public static String day(String seedText) throws Exception {
        return backend.Backend.shift(seedText);
    }

    /** Today as the app writes dates, dd/MM/yyyy. */
    public static String today() {
        return new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
    }

    /** The day, month and year boxes of a confirm or result screen read as the date dd/MM/yyyy ("" for none). */
    public static void showsDate(Activity screen, String date) {
        String[] d = date.split("/");
        org.junit.Assert.assertEquals(date.isEmpty() ? "" : d[0] + " " + "ENE FEB MAR ABR MAY JUN JUL AGO SET OCT NOV DIC".split(" ")[Integer.parseInt(d[1]) - 1] + " " + d[2],
                (text(screen, R.id.day) + " " + text(screen, R.id.month) + " " + text(screen, R.id.year)).trim());
    }

    /** Picks the seed's date dd/MM/yyyy, moved like the seed. */
    public static void pickDate(String seedDate) throws Exception {
        String[] date = day(seedDate).split("/");
        pickDate(Integer.parseInt(date[2]), Integer.parseInt(date[1]), Integer.parseInt(date[0]));
    }

    /** Opens the account list from a form's account section, picks the account and returns to the form. */
    public static void pickAccount(Activity form, int accountSection, String account) throws InterruptedException {
        tap(form, accountSection);
        Activity accounts = nextScreen();
        tapRow(accounts, R.id.transfer_accounts_list, account);
        back(accounts, form);
    }

    /** ANA logs in, opens the operate menu and taps one of its options. */
    public static MainActivity operate(int option) throws Exception {
        MainActivity main = login("00012345", "ANA", "Clave123");
        waitForText(main, "85000.00 PEN");
        menu(main, R.id.item_operate);
        tap(main, option);
        return main;
    }

    /** From the QR menu: the seed commerce's paid transaction OP881122, cancelled with a reason; the signing screen. */
    public static Activity cancelQrTransaction(MainActivity main) throws Exception {
        menu(main, R.id.item_generate_qr);
        tap(main, R.id.Transfers);
        waitForText(main, "ANDES TEXTILES TIENDA");
        tapText(main, "ANDES TEXTILES TIENDA");
        waitForText(main, "OP881122");
        tapText(main, "OP881122");
        waitFor("the detail", () -> main.findViewById(R.id.cancel) != null);
        tap(main, R.id.cancel);
        // Confirm waits for a reason
        org.junit.Assert.assertFalse(main.findViewById(R.id.cancel_confirm).isEnabled());
        type(main, R.id.cancel_text, "devolucion");
        tap(main, R.id.cancel_confirm);
        return nextScreen();
    }

    /** The third-party form that the operate menu opened: 2000.00 from ****2345 to the seed's beneficiary account, accepted. */
    public static Activity thirdPartyForm() throws Exception {
        Activity form = nextScreen();
        pickAccount(form, R.id.transmitter_show_accounts, "****2345");
        form.findViewById(R.id.beneficiary_account).requestFocus();
        type(form, R.id.beneficiary_account, "001106610100067890");
        form.findViewById(R.id.transfer_reference).requestFocus();
        waitForText(form, "PACIFICO LOGISTICA S.A. - PACIFICO SOLES");
        type(form, R.id.amount, "2000.00");
        type(form, R.id.transfer_reference, "FACTURA 77");
        tap(form, R.id.accept);
        return form;
    }

    /** On a result screen: ticks "save as frequent", names it with the alias and saves it; back on the result. */
    public static void registerFrequent(Activity result, String alias) throws InterruptedException {
        tap(result, R.id.switchPaymentFrequent);
        type(result, R.id.aliasPartner, alias);
        tap(result, R.id.btnCreate);
        Activity registered = nextScreen();
        waitForText(registered, alias);
        closeTo(registered, result);
    }

    /** From the operate menu, the frequent with the alias, searched, ticked and run ("Operar"): the form it opens. */
    public static Activity runFrequent(MainActivity main, String alias) throws InterruptedException {
        menu(main, R.id.item_operate);
        tap(main, R.id.operationFrequent);
        waitForText(main, "PAGO PACIFICO");
        type(main, R.id.searchFrequent, alias);
        tap(main, R.id.buttonSearch);
        waitForText(main, alias);
        tapInRow(main, R.id.listFrequentPayments, alias, R.id.selected);
        tap(main, R.id.footer_toogle);
        tap(main, R.id.footer_action_run);
        return nextScreen();
    }

    /** The code the user's hard token shows now (RFC 6238 of its secret in the backend's seed). */
    public static String tokenCode(String user) throws Exception {
        org.json.JSONArray companies = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/backend/seed.json")), java.nio.charset.StandardCharsets.UTF_8)).getJSONArray("companies");
        for (int i = 0; i < companies.length(); i++) {
            org.json.JSONArray users = companies.getJSONObject(i).getJSONArray("users");
            for (int j = 0; j < users.length(); j++) {
                org.json.JSONArray tokens = users.getJSONObject(j).getJSONArray("tokens");
                if (users.getJSONObject(j).getString("codigo").equals(user) && tokens.length() > 0) {
                    return backend.Backend.totp(tokens.getJSONObject(0).getString("secreto"), new java.util.Date().getTime() / 30_000);
                }
            }
        }
        throw new AssertionError("no hard token of " + user + " in the seed");
    }
}
