/*
 * Banner that slides down from the top to show a coloured message with an icon, hides itself after
 * five seconds and hides early on a tap. The animating flag blocks any new slide until the current
 * one ends, and showing records whether the banner is resting in view. showCount tags each
 * appearance so only the latest auto-hide timer acts. Each slide moves the view with a translate
 * animation. At the end it clears the animation and sets the final top margin, so the layout
 * itself holds the position.
 */
package pe.jaldevo.netcash.ui.view.melledex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pe.jaldevo.netcash.R;

public class AlertView extends RelativeLayout {
	public enum AlertType{
		Error,
		Confirm,
		Inform,
		Warning;
	}

	public View alertContainer;
	public View alertView;
	public ImageView alertIcon;
	public FontTextView alertText;
	public Boolean showing = false;
	public int duration = 200;
	public boolean animating = false;
	/**
	 * Incremented each time a slide-in finishes; a pending timer compares its captured value with
	 * this to tell whether a newer appearance has replaced it.
	 */
	private int showCount = 0;

	public AlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public AlertView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@SuppressLint("NewApi")
	private int getAlertHeight(){
		WindowManager wm = (WindowManager)alertView.getContext().getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		Point outSize = new Point();
		disp.getSize(outSize);
		int measureWidth = MeasureSpec.makeMeasureSpec(outSize.x, MeasureSpec.AT_MOST);
		int measureHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		alertView.measure(measureWidth, measureHeight);
		return alertView.getMeasuredHeight();
	}

	public void hide() {
		if(animating) return;
		if(showing){
			
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			final int alertHeight = getAlertHeight();
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, 
																  Animation.RELATIVE_TO_PARENT, 0, 
																  Animation.RELATIVE_TO_PARENT, 0, 
																  Animation.ABSOLUTE, -alertHeight);
			animation.setDuration(duration);
			animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					alertView.clearAnimation();
					RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(getWidth(), alertHeight);
					lParams.topMargin = -alertHeight;
					alertView.setLayoutParams(lParams);
					showing = false;
					animating = false;
					alertContainer.setVisibility(View.GONE);
				}
			});
			
			// update the layoutparams of the alert view
			RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(getWidth(), alertHeight);
			lParams.topMargin = 0;
			alertView.setLayoutParams(lParams);
			
			animating = true;
			alertView.startAnimation(animation);
		}
		
	}
	
	@SuppressLint("NewApi")
	public void show(AlertType alertType, String text) {
		
		// Text, icon, colour and background are applied before the animating check, so a call
		// during a slide or while shown still updates the content, but only a hidden, idle banner
		// slides in and starts a timer.
		alertText.setText(text);
		switch (alertType) {
		case Error:
			alertIcon.setImageResource(R.drawable.alrt01_icn01);
			alertText.setTextColor(getContext().getResources().getColor(R.color.RM2));
			alertView.setBackgroundResource(R.drawable.alrt01_bkg);
			break;
			
		case Confirm:
			alertIcon.setImageResource(R.drawable.ic_generico_exito);
			alertText.setTextColor(getContext().getResources().getColor(R.color.GM2));
			alertView.setBackgroundResource(R.drawable.alrt02_bkg);
			break;
			
		case Inform:
			alertIcon.setImageResource(R.drawable.alrt03_icn01);
			alertText.setTextColor(getContext().getResources().getColor(R.color.B1));
			alertView.setBackgroundResource(R.drawable.alrt03_bkg);
			break;
			
		case Warning:
			alertIcon.setImageResource(R.drawable.alrt04_icn01);
			alertText.setTextColor(getContext().getResources().getColor(R.color.KM2));
			alertView.setBackgroundResource(R.drawable.alrt04_bkg);
			break;
		}
		
		if(animating) return;
		
			if(!showing){
			
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			// The container is made visible before measuring and animating, because hide leaves it
			// gone.
			alertContainer.setVisibility(View.VISIBLE);
			final int alertHeight = getAlertHeight();
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, 
					  											  Animation.RELATIVE_TO_PARENT, 0, 
					  											  Animation.RELATIVE_TO_PARENT, 0, 
					  											  Animation.ABSOLUTE, alertHeight);
			
			animation.setDuration(duration);
			animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					alertView.clearAnimation();
					RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(getWidth(), alertHeight);
					lParams.topMargin = 0;
					alertView.setLayoutParams(lParams);
					showing = true;
					// For example, a first show sets showToken to 1; if the banner is hidden and
					// shown again within five seconds, showCount becomes 2 and the first timer
					// returns without hiding.
					final int showToken = ++showCount;
					// auto-hide after five seconds
					new Handler().postDelayed(new Runnable() 
					{
						@Override
						public void run() 
						{
							if(showToken != showCount) return;
							if(animating) return;
							if(showing){
								hide();
							}
						} 
					}, 5000);
					animating = false;
				}
			});
			
			// update the layoutparams of the alert view
			RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(getWidth(), alertHeight);
			// Starts one height above the top and slides down by that height, ending at margin 0.
			lParams.topMargin = -alertHeight;
			alertView.setLayoutParams(lParams);
			
			animating = true;
			alertView.startAnimation(animation);
			
			}
		
	}
	
	public final void initView() {
		
		inflate(getContext(), R.layout.view_alert, this);
		
		alertContainer = findViewById(R.id.alertContainer);
		alertView = findViewById(R.id.alert);
		alertIcon = (ImageView) findViewById(R.id.alertIcon);
		alertText = (FontTextView) findViewById(R.id.alertText);
		
		// In the layout editor the container stays visible and no touch handling is set up.
		if(isInEditMode()){
		}else{
			alertContainer.setVisibility(View.GONE);
			final GestureDetector gestureDetector = new GestureDetector(
					getContext(), new GestureDetector.SimpleOnGestureListener(){
						@Override
						public boolean onSingleTapConfirmed(MotionEvent e) {
							if(showing){
								hide();
							}
							return super.onSingleTapConfirmed(e);
						}
					});
			OnTouchListener gestureListener = new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					// Every touch on the container is consumed, so nothing beneath it reacts; only
					// while showing are events passed to the detector, where a confirmed single
					// tap hides the banner.
					if(!showing) return true;
					gestureDetector.onTouchEvent(event);
					return true;
					
				}
			};
			alertContainer.setOnTouchListener(gestureListener);
			
		}
	}

}
