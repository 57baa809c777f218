/*
 * Card contract in which the caller hands in android TextView, LinearLayout and ImageView widgets
 * to bind, in normal, active and header forms.
 */
package app.presenter2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface StatusCardView extends BaseView {

    void hideCard();

    void bindCard(TextView message, LinearLayout icon, ImageView cardArrow);

    void bindActiveCard(TextView message, LinearLayout icon, ImageView cardArrow);

    void bindCardHeader(TextView cardMessage, LinearLayout cardIcon);
}
