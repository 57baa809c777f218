/*
 * Shows a QR tutorial that starts as a welcome layout and, once the start button is tapped, swaps
 * it for a ViewPager of tutorial pages. The inner adapter builds each page as a LanmeRiaFragment
 * and passes the page index to it under the "position" argument. The adapter offers 3 pages when
 * the app reports a short tutorial and 5 pages otherwise. A row of five step TextViews acts as a
 * progress indicator, recoloured by a page-scroll listener. In short mode the first and last steps
 * are hidden, so the three pages map onto steps two to four.
 */
package pe.jaldevo.netcash.ui.activity.qr;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import lanmeria.LanmeRiaFragment;

public class TutorialQRActivity extends FragmentActivity {

    public Button startButton;
    public LinearLayout welcomeLayout;
    public ViewPager pager;
    public PagerAdapter adapter;

    /**
     * These are the step indicators, one to five. The current page's step gets circle_white and
     * its immediate neighbours get qr_circle_tutorial.
     */
    public TextView stepOne;
    public TextView stepTwo;
    public TextView stepThree;
    public TextView stepFour;
    public TextView stepFive;

    /**
     * Both close views end the activity the same way. They are wired through
     * TutorialQRActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @OnClick(R.id.tutoqr_close)
    public void close_tutorial(){
        finish();
    }

    @OnClick(R.id.tutoqr_closefr)
    public void close_tutorialfr(){
        finish();
    }

    @Override
    public void onBackPressed() {

        // Page 0 hands Back to the default behaviour, which finishes the activity, including while
        // the welcome layout is still showing. Any later page steps back one page, e.g. from page
        // 3 to page 2.
        if (pager.getCurrentItem()==0){
            super.onBackPressed();
        } else {
            pager.setCurrentItem(pager.getCurrentItem()-1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_qr);
        // Binding must follow setContentView so that the two close-button ids can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        startButton = findViewById(R.id.qrtuto_start);
        welcomeLayout = findViewById(R.id.qrtuto_welcome);
        pager = findViewById(R.id.qrtuto_pager);

        stepOne = findViewById(R.id.step1);
        stepTwo = findViewById(R.id.step2);
        stepThree = findViewById(R.id.step3);
        stepFour = findViewById(R.id.step4);
        stepFive = findViewById(R.id.step5);

        adapter = new TutorialPagerAdapter(getSupportFragmentManager());

        // Short mode hides the first and last indicators, leaving stepTwo to stepThree to stepFour
        // for pages 0 to 2.
        if(NetcashApp.getInstance().isShortTutorial()){
            stepOne.setVisibility(View.GONE);
            stepFive.setVisibility(View.GONE);
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Highlight the step indicator of the current page
                switch (position){
                    // Each case whitens the current page's step and resets only its neighbours, so
                    // earlier colours are overwritten as the user moves one page at a time. In
                    // short mode the step is one higher than the page, e.g. page 1 whitens
                    // stepThree and resets stepTwo and stepFour.
                    case 0:
                        if(NetcashApp.getInstance().isShortTutorial()){
                            stepTwo.setBackgroundResource(R.drawable.circle_white);
                            stepThree.setBackgroundResource(R.drawable.qr_circle_tutorial);
                        } else {
                            stepOne.setBackgroundResource(R.drawable.circle_white);
                            stepTwo.setBackgroundResource(R.drawable.qr_circle_tutorial);
                        }
                        break;
                    case 1:
                        if(NetcashApp.getInstance().isShortTutorial()){
                            stepTwo.setBackgroundResource(R.drawable.qr_circle_tutorial);
                            stepThree.setBackgroundResource(R.drawable.circle_white);
                            stepFour.setBackgroundResource(R.drawable.qr_circle_tutorial);
                        } else {
                            stepOne.setBackgroundResource(R.drawable.qr_circle_tutorial);
                            stepTwo.setBackgroundResource(R.drawable.circle_white);
                            stepThree.setBackgroundResource(R.drawable.qr_circle_tutorial);
                        }
                        break;
                    case 2:
                        if(NetcashApp.getInstance().isShortTutorial()){
                            stepThree.setBackgroundResource(R.drawable.qr_circle_tutorial);
                            stepFour.setBackgroundResource(R.drawable.circle_white);
                        } else {
                            stepTwo.setBackgroundResource(R.drawable.qr_circle_tutorial);
                            stepThree.setBackgroundResource(R.drawable.circle_white);
                            stepFour.setBackgroundResource(R.drawable.qr_circle_tutorial);
                        }
                        break;
                    // Cases 3 and 4 are reached only in the full tutorial, because short mode has
                    // just pages 0 to 2.
                    case 3:
                        stepThree.setBackgroundResource(R.drawable.qr_circle_tutorial);
                        stepFour.setBackgroundResource(R.drawable.circle_white);
                        stepFive.setBackgroundResource(R.drawable.qr_circle_tutorial);
                        break;
                    case 4:
                        stepFour.setBackgroundResource(R.drawable.qr_circle_tutorial);
                        stepFive.setBackgroundResource(R.drawable.circle_white);
                        break;
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The adapter is attached after the listener is registered. The pager stays hidden until
        // startButton is tapped.
        pager.setAdapter(adapter);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the welcome layout and showing the pager is a one-way switch; nothing
                // here brings the welcome layout back.
                welcomeLayout.setVisibility(View.GONE);
                pager.setVisibility(View.VISIBLE);
            }
        });
    }

    public class TutorialPagerAdapter extends FragmentStatePagerAdapter
    {
        public TutorialPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            // The short-tutorial flag is read on every call, so the page count follows the app's
            // current setting.
            if(NetcashApp.getInstance().isShortTutorial()) {
                return 3;
            } else {
                return 5;
            }
        }

        @Override
        public Fragment getItem(int position)
        {
            Bundle b = new Bundle();
            // The fragment reads its page index from the "position" key; pages are rebuilt fresh
            // on each getItem call.
            b.putInt("position", position);
            Fragment qrt = new LanmeRiaFragment();
            qrt.setArguments(b);
            return qrt;
        }
    }
}
