/*
 * Shows one in-app banner message as a fragment. The message handler travels in the arguments
 * bundle and is read back in onCreate. onCreateView then inflates a top or bottom banner layout
 * and binds it through a BannerStyle. The hosting activity is wired as the click and swipe-dismiss
 * listener when it implements those interfaces. When an exit animation ends, the hosting activity
 * is finished.
 */
package app.inappmessage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import pe.jaldevo.netcash.R;

import com.salesforce.marketingcloud.messages.iam.InAppMessage;
import com.salesforce.marketingcloud.messages.iam.SwipeDismissConstraintLayout;
import com.salesforce.marketingcloud.messages.iam.InAppMessageHandler;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InAppMessageFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
@SuppressLint("UnknownNullness")
public class InAppMessageFragment extends Fragment {

  /**
   * Null until onCreate reads it from the arguments; while it stays null, onCreateView returns no
   * view.
   */
  public InAppMessageHandler messageHandler;

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param messageHandler message handler.
   * @return A new instance of fragment InAppMessageFragment.
   */
  public static InAppMessageFragment newInstance(InAppMessageHandler messageHandler) {
    Bundle args = new Bundle();
    // Stored as a Parcelable under the key that onCreate reads, so it comes back with the
    // arguments when the framework recreates the fragment.
    args.putParcelable("messageHandler", messageHandler);
    InAppMessageFragment fragment = new InAppMessageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      messageHandler = getArguments().getParcelable("messageHandler");
    }
  }

  @Override public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
    // Falls back to loading the animation resource when the superclass supplies none; a nextAnim
    // of 0 means no animation was requested.
    if (animation == null && nextAnim != 0) {
      animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
    }
    if (animation != null) {
      final View view = getView();
      if (view != null) {
        // A hardware layer is used only for the duration of the animation and is cleared again in
        // onAnimationEnd.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animation.setAnimationListener(new Animation.AnimationListener() {
          @Override public void onAnimationStart(Animation animation) {}

          @Override public void onAnimationEnd(
              Animation animation) {
            final View view = getView();
            if (view != null) {
              view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
            // Only an exit animation ends the host activity, so the activity closes once the
            // banner has animated out.
            if (!enter) {
              Activity activity = getActivity();
              if (activity != null) {
                activity.finish();
              }
            }
          }

          @Override public void onAnimationRepeat(Animation animation) {}
        });
      }
    }
    return animation;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if (messageHandler == null) return null;

    View view = inflater.inflate(getLayoutId(messageHandler.message()), container, false);

    View.OnClickListener listener = null;
    // The activity is used as the click listener only if it implements the interface; otherwise
    // BannerStyle receives null.
    if (getActivity() instanceof View.OnClickListener) {
      listener = (View.OnClickListener) getActivity();
    }
    BannerStyle style = new BannerStyle(listener, messageHandler.typeface());
    style.bindMessage(view, messageHandler);

    SwipeDismissConstraintLayout parent = view.findViewById(style.getParentId());
    // The swipe-dismiss listener is set only when the parent view exists and the activity
    // implements the listener interface.
    if (parent != null && getActivity() instanceof SwipeDismissConstraintLayout.SwipeDismissListener) {
      parent.setListener((SwipeDismissConstraintLayout.SwipeDismissListener) getActivity());
    }

    return view;
  }

  public final int getLayoutId(InAppMessage message) {
    // bannerTop selects the top layout, and every other type, including null, gets the bottom
    // layout.
    if (message.type() == InAppMessage.Type.bannerTop) {
      return R.layout.mcsdk_iam_banner_top;
    } else {
      return R.layout.mcsdk_iam_banner_bottom;
    }
  }
}
