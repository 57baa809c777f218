package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.jaldevo.netcash.ui.activity.MainActivity;

@RunWith(AppTestRunner.class)
public class MapTest {

    /**
     * The offices screen (more info), reached after a signing screen (which asks for the fraud score); a street
     * search lists the addresses of the branches that match, and a search typed on lists those that match it.
     */
    @Test
    public void aStreetSearchListsTheMatchingBranches() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.menu(main, R.id.item_more_info);
        AppDriver.tap(main, R.id.llNotification);
        AppDriver.waitForText(main, "91");
        AppDriver.tapRow(main, R.id.notification_list, "91");
        Activity confirm = AppDriver.nextScreen();
        AppDriver.waitForText(confirm, "1500.00 PEN");
        // the user leaves the signing screen with its close item and says yes to leaving
        shadowOf(confirm).clickMenuItem(R.id.close);
        AppDriver.tapDialog(confirm.getString(R.string.yes));
        AppDriver.back(confirm, main);

        AppDriver.menu(main, R.id.item_more_info);
        AppDriver.tap(main, R.id.llOffice);
        AppDriver.waitFor("the offices screen", () -> main.findViewById(R.id.search_street_text) != null);
        AppDriver.type(main, R.id.search_street_text, "villa alta");
        AutoCompleteTextView search = main.findViewById(R.id.search_street_text);
        AppDriver.waitFor("the addresses", () -> search.getAdapter() != null && search.getAdapter().getCount() > 0);
        ListAdapter found = search.getAdapter();
        assertEquals(2, found.getCount());
        assertEquals("AV. LOS CEIBOS 1101, VILLA ALTA", found.getItem(0).toString());
        assertEquals("JR. LOS MIRLOS 380, VILLA ALTA", found.getItem(1).toString());

        AppDriver.type(main, R.id.search_street_text, "lomas del sol");
        AppDriver.waitFor("the address in Lomas del Sol", () -> search.getAdapter().getCount() == 1
                && search.getAdapter().getItem(0).toString().equals("AV. LAS GARZAS 3055, LOMAS DEL SOL"));
    }
}
