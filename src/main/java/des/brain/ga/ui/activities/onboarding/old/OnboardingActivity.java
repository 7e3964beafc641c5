/*
 * Runs a tutorial as a pager of fragments whose page set depends on whether Hawk holds an access
 * token: with one, only TutorialThreeFragment and TutorialFourFragment; without, all four tutorial
 * fragments in order One to Four. Swiping is turned off, so pages change only through selectPage
 * or the back handling, and finishActivity and closeTutorial are the public exits. The adapter
 * records the fragment the pager shows, and onBackPressed branches on that fragment's type.
 * Activity results for two request codes are handed to the matching fragments held in the
 * adapter's list.
 */
package des.brain.ga.ui.activities.onboarding.old;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

import des.brain.ga.R;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.fragments.onboarding.OLD.TutorialFourFragment;
import des.brain.ga.ui.fragments.onboarding.OLD.TutorialOneFragment;
import des.brain.ga.ui.fragments.onboarding.OLD.TutorialThreeFragment;
import des.brain.ga.ui.fragments.onboarding.OLD.TutorialTwoFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticNames;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.custom_view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends LocalizationActivity {

    ViewPagerTutorial pagerAdapter;
    CustomViewPager pager;
    /**
     * Set once in onCreate, before initPager reads it to choose the pages.
     */
    boolean isAuth = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        Utils.hideKeyboard(this);
        String accessToken = HawkUtils.get_string_hawk("access_token" );
        // Only null counts as unauthorized; an empty stored string still yields the two-page set.
        isAuth = accessToken != null;

        initPager();
    }

    private void initPager(){
        pager = findViewById(R.id.pager);
        pagerAdapter = new ViewPagerTutorial(getSupportFragmentManager());
        // The index of TutorialThreeFragment differs by branch: 0 here and 2 in the four-page set,
        // so callers of selectPage must know which set was built.
        if (isAuth){// HAS AUTHORIZATION
            pagerAdapter.addFragment(new TutorialThreeFragment());
            pagerAdapter.addFragment(new TutorialFourFragment());
        } else { //HASN'T AUTHORIZATION
            pagerAdapter.addFragment(new TutorialOneFragment());
            pagerAdapter.addFragment(new TutorialTwoFragment());
            pagerAdapter.addFragment(new TutorialThreeFragment());
            pagerAdapter.addFragment(new TutorialFourFragment());
        }
        pager.setAdapter(pagerAdapter);
        // With paging disabled the user cannot swipe; every page change goes through
        // setCurrentItem.
        pager.setPagingEnabled(false);
    }

    /**
     * Serves fragments created up front in initPager instead of creating them in getItem; pages
     * must be added before setAdapter, since getCount reads the list size.
     */
    public class ViewPagerTutorial extends FragmentStatePagerAdapter {
        /**
         * Null until the pager first calls setPrimaryItem, so a back press before that reaches the
         * else branches of onBackPressed.
         */
        private Fragment mCurrentFragment;

        List<Fragment> pages = new ArrayList<>();

        public ViewPagerTutorial(FragmentManager fm) {
            // Only the page in view is moved to the resumed state; the other pages stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void addFragment(Fragment fragment) {
            pages.add(fragment);
        }

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                mCurrentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        public List<Fragment> getFragments(){
            return pages;
        }

        @Override
        public Fragment getItem(int position) {
            // Out-of-range positions throw from List.get; the pager only asks for positions below
            // getCount.
            return pages.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        // On the first page a TutorialTwoFragment lets the activity close, and the else branch
        // closes it when no fragment is recorded yet; TutorialOneFragment and TutorialFourFragment
        // only log, so back does nothing there.
        if (pager.getCurrentItem() == 0) {
            // Calls pleaseStayHere on the fragment instead of leaving the page or the activity.
            if (pagerAdapter.getCurrentFragment() instanceof TutorialThreeFragment) {
                CustomEvents.generalEvent(this, "onbrdn_upload_vid_back_clk");
                ((TutorialThreeFragment) pagerAdapter.getCurrentFragment()).pleaseStayHere();
            } else if (pagerAdapter.getCurrentFragment() instanceof TutorialOneFragment) {
                CustomEvents.nonAuthEvent(this, "onbrdn_start_back_clk");
            } else if (pagerAdapter.getCurrentFragment() instanceof TutorialTwoFragment) {
                CustomEvents.nonAuthEvent(this, "onbrdn_login_back_clk");
                super.onBackPressed();
            } else if (pagerAdapter.getCurrentFragment() instanceof TutorialFourFragment) {
                CustomEvents.nonAuthEvent(this, "onbrdn_congratiolations_back_clk");
            } else {
                super.onBackPressed();
            }
        } else {
            // On later pages only TutorialTwoFragment steps back, one page; for example page 1 in
            // the four-page set moves to page 0. The other types only log, and an unrecorded
            // fragment does nothing.
            if (pagerAdapter.getCurrentFragment() instanceof TutorialThreeFragment) {
                CustomEvents.generalEvent(this, "onbrdn_upload_vid_back_clk");
                ((TutorialThreeFragment) pagerAdapter.getCurrentFragment()).pleaseStayHere();
            } else if (pagerAdapter.getCurrentFragment() instanceof TutorialOneFragment) {
                CustomEvents.nonAuthEvent(this, "onbrdn_start_back_clk");
            } else if (pagerAdapter.getCurrentFragment() instanceof TutorialTwoFragment) {
                CustomEvents.nonAuthEvent(this, "onbrdn_login_back_clk");
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            } else if (pagerAdapter.getCurrentFragment() instanceof TutorialFourFragment) {
                CustomEvents.nonAuthEvent(this, "onbrdn_congratiolations_back_clk");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 129742 go to every TutorialTwoFragment in the page list; other
        // codes stop after super.
        if (requestCode == 129742) {
            for (Fragment fragment : pagerAdapter.getFragments()) {
                if (fragment instanceof TutorialTwoFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if (requestCode == StaticNames.REQ_CODE_UPLOAD_VIDEO_TUTORIAL){
            for (Fragment fragment : pagerAdapter.getFragments()) {
                if (fragment instanceof TutorialThreeFragment){
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * The only way to move between pages apart from back, since swiping is disabled.
     */
    public void selectPage(int i) {
        pager.setCurrentItem(i);
    }


    /**
     * Opens MainActivity with CLEAR_TOP and NEW_TASK, removing activities above an existing
     * MainActivity, then closes the tutorial.
     */
    public void finishActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Closes the tutorial without starting another screen, returning to whatever activity lies
     * beneath it.
     */
    public void closeTutorial() {
        finish();
    }

}
