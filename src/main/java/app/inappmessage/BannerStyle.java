/*
 * Supplies banner-specific sizes, view ids and layout tweaks to the shared in-app message styling
 * in its superclass. Font sizes come from dimension resources chosen by message size, with a null
 * size treated as small. The button layout is forced to two-up. After the base constraints are
 * applied, the body is narrowed to end at the close button when both a close button and body text
 * exist.
 */
package app.inappmessage;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import pe.jaldevo.netcash.R;

import com.salesforce.marketingcloud.messages.iam.InAppMessage;
import com.salesforce.marketingcloud.messages.iam.InAppMessageHandler;

import java.util.List;

public class BannerStyle extends InAppMessageStyle {

  public BannerStyle(View.OnClickListener clickListener, Typeface typeface) {
    super(clickListener, typeface);
  }

  @Override public float getTitleFontSize(Resources res, InAppMessage.Size size) {
    // A null size falls back to small. The title has only two steps, so medium and large share the
    // large dimension.
    if (size == null) size = InAppMessage.Size.s;
    switch (size) {
      case s:
      default:
        return res.getDimension(R.dimen.mcsdk_iam_banner_title_font_small);
      case m:
      case l:
        return res.getDimension(R.dimen.mcsdk_iam_banner_title_font_large);
    }
  }

  @Override public float getVerticalDividerSize(Resources res) {
    return res.getDimension(R.dimen.mcsdk_button_group_vertical_divider);
  }

  @Override public float getBodyFontSize(Resources res, InAppMessage.Size size) {
    // Body and button sizes have three steps; for example, size m returns the medium body
    // dimension.
    if (size == null) size = InAppMessage.Size.s;
    switch (size) {
      case s:
      default:
        return res.getDimension(R.dimen.mcsdk_iam_banner_body_font_small);
      case m:
        return res.getDimension(R.dimen.mcsdk_iam_banner_body_font_medium);
      case l:
        return res.getDimension(R.dimen.mcsdk_iam_banner_body_font_large);
    }
  }

  @Override public int getCloseButtonId() {
    return R.id.mcsdk_iam_close;
  }

  @Override public float getCloseButtonHitboxIncrease(Resources res) {
    return res.getDimension(R.dimen.mcsdk_iam_banner_closebtn_hitbox_increase);
  }

  @Override public float getHorizontalDividerSize(Resources res) {
    return res.getDimension(R.dimen.mcsdk_button_group_horizontal_divider);
  }

  @Override public float getButtonFontSize(Resources res, InAppMessage.Size size) {
    if (size == null) size = InAppMessage.Size.s;
    switch (size) {
      case s:
      default:
        return res.getDimension(R.dimen.mcsdk_iam_banner_btn_font_small);
      case m:
        return res.getDimension(R.dimen.mcsdk_iam_banner_btn_font_medium);
      case l:
        return res.getDimension(R.dimen.mcsdk_iam_banner_btn_font_large);
    }
  }

  @Override public int getTitleId() {
    return R.id.mcsdk_iam_title;
  }

  @Override public int getParentId() {
    return R.id.mcsdk_iam_parent;
  }

  @Override public int getBodyId() {
    return R.id.mcsdk_iam_body;
  }

  @Override public int getContainerId() {
    return R.id.mcsdk_iam_container;
  }

  @Override public int getButtonsId() {
    return R.id.mcsdk_iam_buttons;
  }

  @Override public int getMediaId() {
    return R.id.mcsdk_iam_media;
  }

  /**
   * The media id and the media view id resolve to the same view in banner layouts.
   */
  @Override public int getMediaViewId() {
    return R.id.mcsdk_iam_media;
  }

  /**
   * No banner-specific work follows setting the body.
   */
  @Override public void onBodySet(View container, String rawHtml) {
  }

  @Override public void applyButtonLayout(View container, InAppMessage.ButtonConfig layout,
      List<InAppMessage.Button> buttons) {
    // The requested layout is ignored, so banners always lay their buttons out two-up.
    super.applyButtonLayout(container, InAppMessage.ButtonConfig.twoUp, buttons);
  }

  @Override public void applyConstraints(View container, InAppMessageHandler handler) {
    // Base constraints are applied first so the clone below starts from them. The connection added
    // afterwards overrides only the body's end edge.
    super.applyConstraints(container, handler);

    InAppMessage message = handler.message();

    // Constrain the end of the body to the start of the close button.
    if (message.closeButton() != null && !isEmpty(message.body())) {
      // The container is looked up as a ConstraintLayout; if it is not found, the extra constraint
      // is skipped.
      ConstraintLayout parent = container.findViewById(getContainerId());
      if (parent != null) {
        ConstraintSet set = new ConstraintSet();
        // clone copies the layout's current constraints, so applyTo keeps them and adds only the
        // new connection.
        set.clone(parent);
        set.connect(getBodyId(), ConstraintSet.END, getCloseButtonId(), ConstraintSet.START);
        set.applyTo(parent);
      }
    }
  }
}
