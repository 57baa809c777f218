/*
 * Bottom panel whose content container slides down by 44 dp to collapse and back up to expand when
 * the toggle button is tapped, swapping the arrow icon to match. Each move sets animating, which
 * drops other requests until the move ends, and expanded records the resting state, starting as
 * true. A listener, when set, receives an -ing callback right after a slide starts and an -ed
 * callback when it ends. It also receives a request when the new-token button is tapped.
 */
package pe.jaldevo.netcash.ui.view.melledex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.melledex.callback.MelledexListener;

import pe.jaldevo.netcash.R;

public class BottomMenuView extends LinearLayout{

	public View container;
	public CustomButton newTokenButton;
	public MelledexListener listener;
	public ImageView arrow;
	public Boolean expanded = true;
	public int animationDuration = 200;
	public boolean animating = false;

	public BottomMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@SuppressLint("NewApi")
	public BottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public void collapse(){
		collapse(animationDuration);
	}
	
	/**
	 * Calls made during a slide, or when the panel is already collapsed, do nothing; the duration
	 * argument overrides animationDuration for this one move.
	 */
	public void collapse(int animationDuration){
		if(animating) return;
		if(expanded){
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			// 44 dp converted to pixels, for example 88 at density 2.0; expand uses the same
			// distance.
			final int height = Math.round(44 * metrics.density);
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, 
																  Animation.RELATIVE_TO_PARENT, 0, 
																  Animation.RELATIVE_TO_PARENT, 0, 
																  Animation.ABSOLUTE, height);
			animation.setDuration(animationDuration);
			animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// The animation is cleared and the top margin set to the travel height, so the
					// layout keeps the collapsed position once the animation no longer applies.
					container.clearAnimation();
					LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(getWidth(), LayoutParams.WRAP_CONTENT);
					lParams.topMargin = height;
					container.setLayoutParams(lParams);
					arrow.setImageResource(R.drawable.bg_want_arrow);
					expanded = false;
					animating = false;
					if(listener!=null) listener.onMenuCollapsed();
				}
			});
			animating = true;
			container.startAnimation(animation);
			if(listener!=null) listener.onMenuCollapsing();
		}
	}
	
	public void expand(){
		expand(animationDuration);
	}
	
	public void expand(int animationDuration){
		if(animating) return;
		if(!expanded){
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			final int height = Math.round(44 * metrics.density);
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, 
																  Animation.RELATIVE_TO_PARENT, 0, 
																  Animation.RELATIVE_TO_PARENT, 0, 
																  Animation.ABSOLUTE, -height);
			animation.setDuration(animationDuration);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					container.clearAnimation();
					LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(getWidth(), LayoutParams.WRAP_CONTENT);
					lParams.topMargin = 0;
					container.setLayoutParams(lParams);
					arrow.setImageResource(R.drawable.bg_want_arrow_2);
					expanded = true;
					animating = false;
					if(listener!=null) listener.onMenuExpanded();
				}
			});
			
			// Before sliding up, the container is sized to twice the travel height and pushed down
			// by one height, so it starts where the collapsed state left it; the end handler
			// returns it to margin 0 and a wrapped height.
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(getWidth(), 2*height);
			lParams.topMargin = height;
			container.setLayoutParams(lParams);
			animating = true;
			container.startAnimation(animation);
			if(listener!=null) listener.onMenuExpanding();
		}
		
	}
	
	public final void initView(){
		
		inflate(getContext(), R.layout.view_bottom_menu, this);
		
		container = findViewById(R.id.wantContainer);
		View wantButton = findViewById(R.id.wantButton);
		newTokenButton = (CustomButton) findViewById(R.id.newTokenButton);
		arrow = (ImageView) findViewById(R.id.arrow);
		FontTextView wantLabel = (FontTextView)findViewById(R.id.want_label);
		
		// The layout editor gets the inflated views without click handlers.
		if(isInEditMode()){
			
		}else{
			// The toggle reads expanded at tap time; a tap during a slide reaches collapse or
			// expand but is dropped there by the animating check.
			wantButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(expanded) collapse();
					else expand();
				}
			});
			
			newTokenButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener!=null){
						listener.onNewTokenRequested();
					}
				}
			});
			
		}
		
	}
	
}
