package pe.jaldevo.netcash;

import static org.junit.Assert.assertEquals;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.jaldevo.netcash.ui.activity.MainActivity;

@RunWith(AppTestRunner.class)
public class MapTest {

    /** J43: the offices screen (more info); a street search lists the addresses of the branches that match. */
    @Test
    public void aStreetSearchListsTheMatchingBranches() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.menu(main, R.id.item_more_info);
        AppDriver.tap(main, R.id.llOffice);
        AppDriver.waitFor("the offices screen", () -> main.findViewById(R.id.search_street_text) != null);
        AppDriver.type(main, R.id.search_street_text, "miraflores");
        AutoCompleteTextView search = main.findViewById(R.id.search_street_text);
        AppDriver.waitFor("the addresses", () -> search.getAdapter() != null && search.getAdapter().getCount() > 0);
        ListAdapter found = search.getAdapter();
        assertEquals(2, found.getCount());
        assertEquals("AV. LARCO 1101, MIRAFLORES", found.getItem(0).toString());
        assertEquals("AV. DIAGONAL 380, MIRAFLORES", found.getItem(1).toString());
    }
}
