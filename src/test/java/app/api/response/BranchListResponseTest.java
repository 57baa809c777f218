/*
 * Checks how BranchListResponse turns a JSON reply into branches: the elements of "resultados" are
 * read in order until one lacks fields, and a reply without that array gives an empty list.
 */
package app.api.response;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BranchListResponseTest {

    /**
     * A complete branch: the four placeholders fill id, subcanal, descripcion and direccion, and
     * every other field is fixed.
     */
    private static final String BRANCH = "{\"id\":\"%s\",\"subcanal\":\"%s\",\"descripcion\":\"%s\",\"direccion\":\"%s\","
            + "\"codigoOficina\":\"0101\",\"horario\":\"9-18\",\"telefono\":\"01-5551234\",\"ubicacion\":\"-12.1,-77.0\","
            + "\"ubigeo\":\"150101\",\"camposDinamicos\":\"\"}";

    @Test
    public void readsEachBranchAndStopsAtTheFirstIncompleteOne() throws Exception {
        String json = "{\"resultados\":[" + String.format(BRANCH, "1", "OFICINA", "Lima Centro", "Av. Uno 100")
                + "," + String.format(BRANCH, "2", "CAJERO", "Miraflores", "Av. Dos 200")
                + ",{\"id\":\"3\"}," + String.format(BRANCH, "4", "OFICINA", "Surco", "Av. Cuatro 400") + "]}";

        BranchListResponse response = new BranchListResponse(new JSONObject(json));

        // Four entries go in but only two come out. The third has only an id, and the fourth is
        // complete but is not read after it.
        assertEquals(2, response.getBranches().size());
        // These assertions show the field mapping: subcanal is read as the alias, descripcion as
        // the title and direccion as the type.
        assertEquals("OFICINA", response.getBranches().get(0).getAlias());
        assertEquals("Lima Centro", response.getBranches().get(0).getTitle());
        assertEquals("Av. Uno 100", response.getBranches().get(0).getType());
        assertEquals("Miraflores", response.getBranches().get(1).getTitle());
    }

    @Test
    public void aReplyWithoutResultsGivesAnEmptyList() throws Exception {
        assertEquals(0, new BranchListResponse(new JSONObject("{\"codigo\":\"E1\"}")).getBranches().size());
    }
}
