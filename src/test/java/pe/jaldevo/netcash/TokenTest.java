package pe.jaldevo.netcash;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.jaldevo.netcash.ui.activity.MainActivity;

@RunWith(AppTestRunner.class)
public class TokenTest {

    @Test
    public void probe() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.tap(main, R.id.item_token);
        Thread.sleep(1500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("PROBE1 " + Start.describe(main));
    }

    @Test
    public void probe2() throws Exception {
        Activity intro = Start.launch();
        AppDriver.tap(intro, R.id.generate_code);
        System.out.println("PROBE2 " + Start.describe(intro));
    }

    @Test
    public void probe3() throws Exception {
        MainActivity main = AppDriver.login("00012345", "MOVIL", "Movil123");
        Activity token = AppDriver.nextScreen();
        AppDriver.tap(token, R.id.requestSmsButton);
        Thread.sleep(2000);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("PROBE3x " + org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        System.out.println("PROBE3y " + org.robolectric.Shadows.shadowOf(token).peekNextStartedActivity());
        ((pe.jaldevo.netcash.ui.view.melledex.CompleteEditText) token.findViewById(R.id.customEditText)).setText("4821");
        ((pe.jaldevo.netcash.ui.view.melledex.CompleteEditText) token.findViewById(R.id.customEmailEditText)).setText("3307");
        AppDriver.tap(token, R.id.continueButton);
        Thread.sleep(1500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        AppDriver.waitFor("pin", () -> token.findViewById(R.id.pinEditText) != null);
        ((pe.jaldevo.netcash.ui.view.melledex.CompleteEditText) token.findViewById(R.id.pinEditText)).setText("135790");
        ((pe.jaldevo.netcash.ui.view.melledex.CompleteEditText) token.findViewById(R.id.pin2EditText)).setText("135790");
        AppDriver.tap(token, R.id.continueButton);
        Thread.sleep(3000);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("PROBE3b " + Start.describe(token));
        AppDriver.waitFor("name", () -> token.findViewById(R.id.nameEditText) != null);
        System.out.println("PROBE3q " + Start.describe(token));
        ((pe.jaldevo.netcash.ui.view.melledex.CompleteEditText) token.findViewById(R.id.nameEditText)).setText("Mi celular");
        AppDriver.tap(token, R.id.continueButton);
        Thread.sleep(3000);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("PROBE3r " + Start.describe(token));
        System.out.println("PROBE3s " + org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
