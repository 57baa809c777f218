/*
 * Abstract fragment for a slide-up footer. The toggle row stays visible, while collapsing moves
 * the whole footer down by the height of its action area. Once the first layout pass gives that
 * height, the footer is moved to the collapsed position unless it is already expanded. A tap on
 * the toggle animates between the two states in 300 ms, swaps the arrow and background, notifies
 * the hosting BaseActivity, and then calls the subclass hook. As an ActionCallback, its action
 * collapses the footer.
 */
package pe.jaldevo.netcash.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.presenter2.ActionCallback;

import pe.jaldevo.netcash.R;

public abstract class BaseFooterFragment extends BaseFragment implements ActionCallback {

    @BindView(R.id.footer_actions)
    public LinearLayout mFooterActions;
    @BindView(R.id.footer_arrow)
    public ImageView mFooterArrow;
    @BindView(R.id.footer_parent)
    public LinearLayout mFooterParent;
    @BindView(R.id.footer_toogle)
    public LinearLayout mFooterToogle;
    /**
     * Set to its new value at the end of expandFooter and collapseFooter, before the animation
     * finishes, so a quick second tap reverses direction.
     */
    public boolean isExpanded;
    /**
     * Collapsed offset in pixels, equal to the action area's height measured on the first layout;
     * 0 until then.
     */
    public float footerTranslation;

    /**
     * Static accessors that take the instance as an argument; only the getter is used here, by the
     * layout listener.
     */
    public static float setFooterTranslation(BaseFooterFragment baseFooterFragment, float translation) {
        baseFooterFragment.footerTranslation = translation;
        return translation;
    }

    public static float getFooterTranslation(BaseFooterFragment baseFooterFragment) {
        return baseFooterFragment.footerTranslation;
    }

    public BaseFooterFragment() {
        this.isExpanded = false;
        this.footerTranslation = 0.0f;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Heights are 0 until layout, so the offset is read in a listener that removes itself on
        // its first call. Because the listener is added on every onStart, each restart measures
        // again.
        this.mFooterParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                // mFooterParent is null if the views were unbound before the layout pass ran.
                if (BaseFooterFragment.this.mFooterParent != null) {
                    BaseFooterFragment.this.mFooterParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Start collapsed unless already expanded: shift the footer down by the height of its actions
                    BaseFooterFragment.this.footerTranslation = BaseFooterFragment.this.mFooterActions.getHeight();
                    if (!BaseFooterFragment.this.isExpanded) {
                        BaseFooterFragment.this.mFooterParent.setTranslationY(BaseFooterFragment.getFooterTranslation(BaseFooterFragment.this));
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Log.d("BASEFOOTERFRAGMET", "onViewCreated " + this.mFooterActions.getHeight());
    }

    @Override
    public void initViews(View view) {
        // Delegates to onExtraClick, which is empty here.
        this.onExtraClick();
    }

    public void collapseFooter() {
        // Animates to the action area's current height rather than the stored footerTranslation,
        // so a change in height since the first layout is honored. The cast to BaseActivity
        // requires the fragment's context to be one.
        this.mFooterParent.animate().translationY(this.mFooterActions.getHeight()).setDuration(300L).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                BaseFooterFragment.this.mFooterArrow.setImageResource(R.drawable.ic_top_toggle);
                BaseFooterFragment.this.mFooterParent.setBackgroundColor(BaseFooterFragment.this.getResources().getColor(R.color.white));
                ((BaseActivity)BaseFooterFragment.this.context).onFooterCollapsed();
            }
        });
        this.showProgress(false, this);
        this.onFooterCollapse();
        this.isExpanded = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isExpanded = false;
    }

    public void expandFooter() {
        // The actions are made transparent first and turn opaque as the slide to 0 begins; the
        // host is notified at that same moment.
        this.mFooterActions.setAlpha(0.0f);
        this.mFooterParent.animate().translationY(0.0f).setDuration(300L).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                BaseFooterFragment.this.mFooterActions.setAlpha(1.0f);
                ((BaseActivity)BaseFooterFragment.this.context).onFooterExpanded();
                BaseFooterFragment.this.mFooterArrow.setImageResource(R.drawable.ic_bottom_toggle);
                BaseFooterFragment.this.mFooterParent.setBackgroundColor(BaseFooterFragment.this.getResources().getColor(android.R.color.transparent));
            }
        });
        this.showProgress(true, this);
        this.onFooterExpand();
        this.isExpanded = true;
    }

    @Override
    public void onActionRequired() {
        // Lets any ActionCallback caller collapse the footer.
        this.collapseFooter();
    }

    public void onExtraClick() {
    }

    public abstract void onFooterCollapse();

    public abstract void onFooterExpand();

    @OnClick(R.id.footer_toogle)
    public void onFooterToogleClicked(View view) {
        if (this.isExpanded) {
            this.collapseFooter();
        } else {
            this.expandFooter();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }
}
