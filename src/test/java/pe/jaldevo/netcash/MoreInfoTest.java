/*
 * Drives the more-info pages and the drawer's profile image through the app's screens. The first
 * test works from the launched screen: it answers the call dialog positively, checks the recorded
 * dial intent, then reads the HTML given to the legal notice's WebView. The second test logs in
 * and answers the image chooser with a red PNG from the cache directory. It then checks that the
 * full-screen profile view fills its padded content area with that bitmap.
 */
package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import pe.jaldevo.netcash.ui.activity.MainActivity;
import pe.jaldevo.netcash.ui.activity.ProfileImageActivity;

/** More info (contact, information, legal notice) and the profile image. */
@RunWith(AppTestRunner.class)
public class MoreInfoTest {

    @Test
    public void moreInfoCallsTheBankAndShowsTheLegalNotice() throws Exception {
        // No login comes first: more info is opened straight from the launched screen's menu.
        Activity intro = Start.launch();
        AppDriver.menu(intro, R.id.item_more_info);
        AppDriver.tap(intro, R.id.llContact);
        AppDriver.tap(intro, R.id.call_lima);
        AppDriver.answerDialog(intro.getString(R.string.dialog_call_lima), DialogInterface.BUTTON_POSITIVE);
        // The dial intent is recorded rather than run, and getNextStartedActivity takes it from
        // the application's queue.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:015550100", dial.getDataString());

        AppDriver.menu(intro, R.id.item_more_info);
        AppDriver.tap(intro, R.id.llInfo);
        AppDriver.waitForText(intro, "Android");
        AppDriver.tap(intro, R.id.legal_note);
        WebView page = intro.findViewById(R.id.webview);
        // The check reads the data last passed to loadDataWithBaseURL, not the rendered page.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Aviso legal"));
    }

    @Test
    public void aPickedPhotoBecomesTheProfileImage() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.tap(main, R.id.button_drawer);
        AppDriver.tap(main, R.id.profile_image);
        // The chooser's request intent is kept so that receiveResult can answer that exact
        // request.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());

        // A 40x40 solid red PNG gives pixels that can be checked once shown.
        File photo = new File(main.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        AppDriver.tap(main, R.id.profile_image);
        ProfileImageActivity profile = AppDriver.nextScreen(ProfileImageActivity.class);
        // the photo fills the screen's content
        View content = profile.findViewById(R.id.content);
        View image = profile.findViewById(R.id.profile_image);
        // The image must match the content size minus its padding on each side.
        assertEquals(content.getWidth() - content.getPaddingLeft() - content.getPaddingRight(), image.getWidth());
        assertEquals(content.getHeight() - content.getPaddingTop() - content.getPaddingBottom(), image.getHeight());
        Bitmap shown = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.profile_image)).getDrawable()).getBitmap();
        assertNotNull(shown);
        assertEquals(40, shown.getWidth());
        // Thresholds on the center pixel allow small channel shifts instead of requiring exact
        // Color.RED.
        int pixel = shown.getPixel(20, 20);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
    }
}
