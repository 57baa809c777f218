/*
 * Logs ANA in and waits for the main screen to show account ****2345 with its PEN and USD
 * balances.
 */
package pe.jaldevo.netcash;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.jaldevo.netcash.ui.activity.MainActivity;

@RunWith(AppTestRunner.class)
public class LoginTest {

    @Test
    public void aUserWhoLogsInReachesTheAccountList() throws Exception {
        MainActivity main = AppDriver.login("00012345", "ANA", "Clave123");

        AppDriver.waitForText(main, "Cuenta ****2345");
        AppDriver.waitForText(main, "85000.00 PEN");
        AppDriver.waitForText(main, "15200.00 USD");
    }
}
