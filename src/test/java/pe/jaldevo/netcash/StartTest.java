/*
 * Launches the app as Start.launch does (the splash, with each asked permission granted) and
 * checks that the next screen is IntroActivity showing the company code, user code, access key and
 * login button.
 */
package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.jaldevo.netcash.ui.activity.IntroActivity;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void theSplashGoesOnToTheLoginForm() throws Exception {
        Activity screen = Start.launch();

        assertTrue(screen instanceof IntroActivity);
        // This compares only the field's own visibility flag, while the next checks use isShown,
        // which also needs every ancestor visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.code_company).getVisibility());
        assertTrue(screen.findViewById(R.id.code_user).isShown());
        assertTrue(screen.findViewById(R.id.access_key).isShown());
        assertTrue(screen.findViewById(R.id.login_button).isShown());
    }
}
