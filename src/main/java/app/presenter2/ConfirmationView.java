/*
 * Confirmation contract: a validity check, amount and total TextViews passed in by the caller, and
 * back, submit and show requests.
 */
package app.presenter2;

import android.widget.TextView;

public interface ConfirmationView extends BaseView {

    boolean isValid();

    void setAmounts(TextView amountTv, TextView totalTv);

    void goBack();

    void submit();

    void showConfirmation();
}
