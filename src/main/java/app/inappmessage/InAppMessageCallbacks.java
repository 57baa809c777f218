package app.inappmessage;

import com.salesforce.marketingcloud.messages.iam.InAppMessage;

/**
 * Only holds the nested listener; the outer interface declares no methods of its own.
 */
public interface InAppMessageCallbacks {

  /**
   * Callback interface for displaying, dismissing, and handling back presses of in-app messages.
   */
  interface InAppMessageListener {

    /**
     * @param message in-app message.
     */
    void onDisplayed(InAppMessage message);

    /**
     * @param message in-app message.
     */
    void onDismissed(InAppMessage message);

    /**
     * @param message in-app message.
     * @return true if the back press was handled.
     */
    boolean onBackPressed(InAppMessage message);
  }
}
