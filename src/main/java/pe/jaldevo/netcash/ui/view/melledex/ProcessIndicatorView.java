/*
 * Shows a three-step indicator whose icons and label colors mark the current step. Both
 * constructors call initView, which inflates the layout, caches the six child views and applies
 * the first step. After that, callers change steps through setState. It stores the state and
 * repaints all six children in one pass: earlier steps get the completed icon, the current step
 * gets the selected icon and the full label color, later steps get the not-visited icon, and every
 * label except the current one gets the faded color.
 */
package pe.jaldevo.netcash.ui.view.melledex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pe.jaldevo.netcash.R;

public class ProcessIndicatorView extends RelativeLayout {


    public enum IndicatorState {
        State1,
        State2,
        State3
    }

    /**
     * Public and writable, but assigning it directly changes no icon or color; only setState keeps
     * it matched to what is drawn.
     */
    public IndicatorState state = IndicatorState.State1;

    public ProcessIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProcessIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ImageView firstIcon;
    public ImageView secondIcon;
    public ImageView thirdIcon;

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;

    public final void initView() {
        View.inflate(getContext(), R.layout.view_process_indicator, this);

        // In the layout editor the children are not looked up and setState is skipped, so the six
        // fields stay null and any later setState call would throw.
        if (!isInEditMode()) {
            firstIcon = (ImageView) findViewById(R.id.img1);
            secondIcon = (ImageView) findViewById(R.id.img2);
            thirdIcon = (ImageView) findViewById(R.id.img3);
            firstText = (TextView) findViewById(R.id.text1);
            secondText = (TextView) findViewById(R.id.text2);
            thirdText = (TextView) findViewById(R.id.text3);

            setState(IndicatorState.State1);
        }
    }

    public IndicatorState getState() {
        return state;
    }

    /**
     * Needs the children that initView found. A null state is stored first and then throws
     * NullPointerException at the switch. For State2, step one shows completed, step two is
     * selected with the full color, and step three shows not visited.
     */
    public void setState(IndicatorState state) {
        this.state = state;

        switch (state) {
            case State1:
                firstIcon.setImageResource(R.drawable.selected);
                secondIcon.setImageResource(R.drawable.not_visited);
                thirdIcon.setImageResource(R.drawable.not_visited);

                firstText.setTextColor(getContext().getResources().getColor(R.color.BM4));
                secondText.setTextColor(getContext().getResources().getColor(R.color.BM4_50));
                thirdText.setTextColor(getContext().getResources().getColor(R.color.BM4_50));
                break;
            case State2:
                firstIcon.setImageResource(R.drawable.completed);
                secondIcon.setImageResource(R.drawable.selected);
                thirdIcon.setImageResource(R.drawable.not_visited);

                firstText.setTextColor(getContext().getResources().getColor(R.color.BM4_50));
                secondText.setTextColor(getContext().getResources().getColor(R.color.BM4));
                thirdText.setTextColor(getContext().getResources().getColor(R.color.BM4_50));
                break;
            case State3:
                firstIcon.setImageResource(R.drawable.completed);
                secondIcon.setImageResource(R.drawable.completed);
                thirdIcon.setImageResource(R.drawable.selected);

                firstText.setTextColor(getContext().getResources().getColor(R.color.BM4_50));
                secondText.setTextColor(getContext().getResources().getColor(R.color.BM4_50));
                thirdText.setTextColor(getContext().getResources().getColor(R.color.BM4));
                break;
            default:
                break;
        }
    }
}
