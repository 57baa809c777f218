package app.inappmessage;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.marketingcloud.messages.iam.InAppMessage;
import com.salesforce.marketingcloud.messages.iam.InAppMessageHandler;

import java.util.List;

/**
 * Binds an in-app message to its inflated layout. Subclasses give the view ids and the sizes of
 * their layout.
 */
public abstract class InAppMessageStyle {

  public final View.OnClickListener clickListener;
  public final Typeface typeface;

  public InAppMessageStyle(View.OnClickListener clickListener, Typeface typeface) {
    this.clickListener = clickListener;
    this.typeface = typeface;
  }

  public abstract float getTitleFontSize(Resources res, InAppMessage.Size size);

  public abstract float getBodyFontSize(Resources res, InAppMessage.Size size);

  public abstract float getButtonFontSize(Resources res, InAppMessage.Size size);

  public abstract float getVerticalDividerSize(Resources res);

  public abstract float getHorizontalDividerSize(Resources res);

  public abstract float getCloseButtonHitboxIncrease(Resources res);

  public abstract int getCloseButtonId();

  public abstract int getTitleId();

  public abstract int getParentId();

  public abstract int getBodyId();

  public abstract int getContainerId();

  public abstract int getButtonsId();

  public abstract int getMediaId();

  public abstract int getMediaViewId();

  public abstract void onBodySet(View container, String rawHtml);

  public static boolean isEmpty(String value) {
    return value == null || value.length() == 0;
  }

  /**
   * Title (hidden when the message has none) and body text with their sizes and font, the close
   * button (hidden when the message has none, else it reports clicks to the listener), the buttons,
   * each with its text, size and font and reporting clicks to the listener with the button as its
   * tag, then the constraints.
   */
  public void bindMessage(View container, InAppMessageHandler handler) {
    InAppMessage message = handler.message();
    Resources res = container.getResources();

    TextView title = container.findViewById(getTitleId());
    if (title != null) {
      title.setVisibility(isEmpty(message.title()) ? View.GONE : View.VISIBLE);
      title.setText(message.title());
      title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTitleFontSize(res, message.titleSize()));
      if (typeface != null) title.setTypeface(typeface);
    }

    TextView body = container.findViewById(getBodyId());
    if (body != null) {
      body.setText(message.body());
      body.setTextSize(TypedValue.COMPLEX_UNIT_PX, getBodyFontSize(res, message.bodySize()));
      if (typeface != null) body.setTypeface(typeface);
      onBodySet(container, message.body());
    }

    View close = container.findViewById(getCloseButtonId());
    if (close != null) {
      close.setVisibility(message.closeButton() != null ? View.VISIBLE : View.GONE);
      close.setOnClickListener(clickListener);
    }

    applyButtonLayout(container, message.buttonConfig(), message.buttons());
    ViewGroup group = container.findViewById(getButtonsId());
    if (group != null && message.buttons() != null) {
      for (InAppMessage.Button button : message.buttons()) {
        Button view = new Button(container.getContext());
        view.setText(button.text());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getButtonFontSize(res, button.size()));
        if (typeface != null) view.setTypeface(typeface);
        view.setTag(button);
        view.setOnClickListener(clickListener);
        group.addView(view);
      }
    }
    applyConstraints(container, handler);
  }

  /**
   * Two-up buttons sit side by side, any other layout stacks them; without buttons the group is
   * hidden.
   */
  public void applyButtonLayout(View container, InAppMessage.ButtonConfig layout,
      List<InAppMessage.Button> buttons) {
    View group = container.findViewById(getButtonsId());
    if (group == null) return;
    group.setVisibility(buttons == null || buttons.isEmpty() ? View.GONE : View.VISIBLE);
    if (group instanceof LinearLayout) {
      ((LinearLayout) group).setOrientation(layout == InAppMessage.ButtonConfig.twoUp
          ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }
  }

  /**
   * The layout's own constraints are kept; subclasses add theirs.
   */
  public void applyConstraints(View container, InAppMessageHandler handler) {
  }
}
