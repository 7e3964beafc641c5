/*
 * Shows a paged list of videos that is either the searchable main list or the archive list, chosen
 * by isArchiveList. onResume resets state and asks VideoListPresenter for page 1; results return
 * through setData, which fills VideoListAdapter and sets whether a loading footer and further
 * pages remain, while scrolling makes the PaginationScrollListener request the next page. Item
 * taps open the player, a detail screen or payment through MainActivity, and archive taps open a
 * dialog whose listener calls back into the presenter and adapter. Every reload resets the shared
 * pagination fields first.
 */
package des.brain.ga.ui.fragments.video_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import des.brain.ga.R;
import des.brain.ga.model.list_video.HomeResponce;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.video_player.PlayerActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.Utils;
import des.brain.ga.utils.custom_view.PaginationScrollListener;
import des.brain.ga.utils.custom_view.PopUp;

import java.util.Objects;

public class VideoListFragment extends BaseFragment implements VideoListView {

    /*
     * our global variables
     * */
    private static final String TAG = "VideoListFragment";

    /**
     * Package-private so ArchiveConfirmListener and UnarchiveConfirmListener can send archive and
     * unarchive requests through it.
     */
    VideoListPresenter homePresenter;

    /**
     * Also package-private, because the confirm listeners remove items from it directly.
     */
    VideoListAdapter homeAdapter;

    //some parameter of pagination
    private boolean isLoading = false;
    /**
     * Page numbers start at 1; loadMoreItems raises this before each request for a later page.
     */
    private int currentPage = 1;
    /**
     * Holds 1 until the first non-empty response sets it from the meta last_page value.
     */
    private int TOTAL_PAGES = 1;
    private boolean isLastPage = false;
    /**
     * While true, the next non-empty setData is treated as page 1 and takes the page count from
     * it.
     */
    private boolean isFirstLoading = true;

    //search
    private String searchData = "";

    //if its true => then we are in view archive
    //else its main home
    private boolean isArchiveList = true;

    @BindView(R.id.home_list)
    RecyclerView homeListRV;
    /**
     * Shown by setData when a response has null or empty data.
     */
    @BindView(R.id.emptyList)
    TextView emptyList;
    @BindView(R.id.parentHomeList)
    FrameLayout parentHomeList;


    @Override
    public View onCreateCustomView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false so the fragment framework attaches the view itself.
        View view = layoutInflater.inflate(R.layout.fragment_video_list, viewGroup, false);
        // Must run before homeListRV is used below, because the bound fields stay null until then.
        ButterKnife.bind(this, view);

        /*
         * initialize our global variable
         * */
        homePresenter = new VideoListPresenter(getActivity(), this, this);
        homeAdapter = new VideoListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        /*
         * setup part of recycler view
         * */
        homeListRV.setLayoutManager(layoutManager);
        homeListRV.setAdapter(homeAdapter);
        homeListRV.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // When offline nothing changes: isLoading stays false and currentPage is not
                // raised, so a later scroll can try again.
                if (Utils.isOnline(Objects.requireNonNull(getActivity()))) {
                    // isLoading stays true until setData handles a following page or the list is
                    // reset, which keeps the listener from asking for more in the meantime.
                    isLoading = true;
                    currentPage += 1;
                    loadVideoList();
                }
            }

            @Override
            public int getTotalPageCount() {
                // Reflects the last page-1 response, or 1 right after a reset.
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        /*
         * when user selected as items
         * */
        listListener();

        /*
         * return the view
         * */
        return view;
    }

    @Override
    public void hideSearch() {
        ((MainActivity) Objects.requireNonNull(getActivity())).hideSearch();
    }

    @Override
    public void showSearch() {
        ((MainActivity) Objects.requireNonNull(getActivity())).showSearch();
    }

    @Override
    public void onBoardingScenario() {
        Objects.requireNonNull(getActivity()).getSharedPreferences("des.brain.ga", Context.MODE_PRIVATE).edit()
                .putBoolean("skipOnboarding", false).apply();
        ((MainActivity) Objects.requireNonNull(getActivity())).clearAppOnboardingScenario();
    }

    @Override
    public void loginScenario() {
        ((MainActivity) Objects.requireNonNull(getActivity())).clearAppLoginScenario();
    }


    public void listListener() {
        //user wants to archive or unarchive a video
        homeAdapter.setOnArchiveClickListener((dataVideoList, position) -> {
            // Raw videos pass even offline, because their confirm listeners only write local flags
            // and never call the presenter.
            if (Utils.isOnline(Objects.requireNonNull(getActivity())) || dataVideoList.isRawVideo()) {
                //its for archive and unarchive each part
                if (!isArchiveList()) {
                    CustomEvents.generalEventWithItemId(getActivity(), "home_vid_lst_btn_vid_item_to_arc_clc", String.valueOf(dataVideoList.getId()));
                    CustomEvents.generalEventWithItemId(getActivity(), "home_vid_lst_pop_arc_video_view", String.valueOf(dataVideoList.getId()));

                    PopUp.showDialog(
                            getContext(),
                            getResources().getString(R.string.titleArchive),
                            getResources().getString(R.string.archiveBody),
                            getResources().getString(R.string.submit),
                            getResources().getString(R.string.cancel),
                            new ArchiveConfirmListener(this, dataVideoList)
                    );
                } else {
                    CustomEvents.generalEventWithItemId(getActivity(), "arch_vid_list_btn_vid_item_to_unarch_cl", String.valueOf(dataVideoList.getId()));
                    CustomEvents.generalEventWithItemId(getActivity(), "arch_vid_list_pop_unarch_vid_view", String.valueOf(dataVideoList.getId()));

                    // The unarchive dialog has a title but passes null as its body text.
                    PopUp.showDialog(getContext(),
                            getResources().getString(R.string.titleUnarchive),
                            null,
                            getResources().getString(R.string.submit),
                            getResources().getString(R.string.cancel),
                            new UnarchiveConfirmListener(this, dataVideoList)
                    );
                }
            } else {
                super.noInternet();
            }
        });

        homeAdapter.setOnPaymentClickListener((dataVideoList, position) -> {
            Log.e("VideoListFragment", "setOnPaymentClickListener");
            if (Utils.isOnline(Objects.requireNonNull(getActivity()))) {
                //log event
                CustomEvents.generalEventWithItemId(getActivity(), "home_vid_lst_item_vid_to_payment_clc", String.valueOf(dataVideoList.getId()));
                ((MainActivity) Objects.requireNonNull(getActivity())).setPaymentFragmentCCList(String.valueOf(dataVideoList.getTransaction().getId()), true);

            } else {
                super.noInternet();
            }
        });

        //part of listener when we select one of part
        homeAdapter.setSingleItemClickListener((dataVideoList, position) -> {
            //start video intro and video tutorial
            if (dataVideoList.isRawVideo()) {
                //for logging events
                if (dataVideoList.typeOfVideo == 1)
                    CustomEvents.generalEvent(getActivity(), "home_vid_lst_item_view_detail_intro_clc");
                else if (dataVideoList.typeOfVideo == 2) {
                    CustomEvents.generalEvent(getActivity(), "home_vid_lst_item_vid_view_det_tut_clc");
                }
                // Raw videos are played from the item's own raw video data, so this path needs no
                // network check.
                startActivity(
                        new Intent(getActivity(), PlayerActivity.class)
                                //send intro as saved video
                                .putExtra("isRawVideo", true)
                                .putExtra("videoRaw", dataVideoList.getRawVideo())
                );
            }
            //check is online or not
            else if (Utils.isOnline(Objects.requireNonNull(getActivity()))) {
                //for logging events
                CustomEvents.generalEventWithItemId(getActivity(), "home_vid_lst_item_vid_view_detail_clc", String.valueOf(dataVideoList.getId()));

                launchToVideoItem(String.valueOf(dataVideoList.getId()));
            } else {
                // Offline, when the stored introduction flag equals isArchiveList, the list is
                // rebuilt from page 1 with search hidden; otherwise only the no-internet notice is
                // shown.
                if (HawkUtils.get_bool_hawk("introduction_video_archived") == isArchiveList) {
                    hideSearch();
                    //reset list and reload the section
                    resetPagination();
                    //clear cached of data list
                    homeAdapter.clear();
                    //change the ui
                    updateAdapter();
                    loadVideoList();
                } else {
                    super.noInternet();
                }
            }

        });
    }


    public void launchToVideoItem(String videoId) {
        ((MainActivity) Objects.requireNonNull(getActivity())).setVideoSingleFragment(videoId);
    }


    public boolean isArchiveList() {
        return isArchiveList;
    }

    /**
     * Only read when the list loads, so a change takes effect on the next onResume or reload.
     */
    public void setArchiveList(boolean archiveList) {
        isArchiveList = archiveList;
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("VideoListFragment", "onResume");
        // Clears search, pagination and items before page 1 is requested, so a resumed screen
        // never keeps old pages.
        resetAll();
        super.showLoading();
        //tell the adapter whether this is the archive list
        homeAdapter.setArchiveList(isArchiveList());

        // Search is shown only for the main list; in archive mode this leaves the search bar as it
        // was.
        if (!isArchiveList) {
            ((MainActivity) Objects.requireNonNull(getActivity())).showSearch();
        }
        //load the list of video
        loadVideoList();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) Objects.requireNonNull(getActivity())).showHeader();
        Log.e("VideoListFragment", "OnPause");
    }

    public void resetAll() {
        clearSearchData();
        resetPagination();
        clearVideoList();
        updateAdapter();
    }

    /**
     * Requests currentPage of whichever list is active; the archive request ignores searchData.
     */
    public void loadVideoList() {
        if (!isArchiveList()) {
            CustomEvents.generalEvent(getActivity(), "home_vid_lst_view");
            homePresenter.getSearchVideoList(currentPage, searchData);
        } else {
            CustomEvents.generalEvent(getActivity(), "arch_vid_list_view");
            homePresenter.getArchiveVideoList(currentPage);
        }
    }

    public void clearSearchData() {
        searchData = "";
    }


    /**
     * Clears and resets before storing the term, and stores it before loadVideoList, which reads
     * it, so page 1 of the new search replaces the old results.
     */
    public void searchData(String searchData) {
        Log.e("VideoListFragment", searchData);
        //clear the list
        clearVideoList();
        //reset the page
        resetPagination();
        //change the ui
        updateAdapter();
        //save the data of search
        this.searchData = searchData;
        //start load data
        loadVideoList();
    }

    /**
     * Each reload calls this so setData treats the next response as page 1 and the scroll listener
     * may ask for more.
     */
    public void resetPagination() {
        isFirstLoading = true;
        currentPage = 1;
        TOTAL_PAGES = 1;
        isLastPage = false;
        isLoading = false;
    }


    @Override
    public void setData(HomeResponce homeResponce) {

        // Hidden first so the spinner goes away even when the response turns out to be empty.
        super.hideLoading();
        // Null or empty data only shows the empty text; the adapter and pagination fields stay as
        // they were.
        if (homeResponce.getData() != null) {
            if (homeResponce.getData().size() > 0) {
                //hide text of results
                hideEmptyTextList();
                // Example: last_page 3 on page 1 stores TOTAL_PAGES 3 and adds a footer; pages 2
                // and 3 then arrive in the else branch, and page 3 sets isLastPage.
                if (isFirstLoading) {
                    Log.e("VideoListFragment", "isFirstLoading");
                    TOTAL_PAGES = homeResponce.getMeta().getLast_page();
                    isFirstLoading = false;
                    //save the data
                    homeAdapter.addAll(homeResponce.getData());
                    // With a single page (last_page 1), no footer is added and isLastPage stops
                    // the scroll listener at once.
                    if (currentPage < TOTAL_PAGES) homeAdapter.addLoadingFooter();
                    else {
                        isLastPage = true;
                        Log.e("VideoListFragment", String.valueOf(isLastPage));
                    }

                } else {
                    Log.e("VideoListFragment", "not isFirstLoading");
                    // Clearing isLoading here lets the scroll listener ask for the page after this
                    // one.
                    isLoading = false;
                    //remove load more
                    homeAdapter.removeLoadingFooter();
                    //save the data
                    homeAdapter.addAll(homeResponce.getData());
                    // Uses != where the first page uses <; the two agree while currentPage never
                    // passes TOTAL_PAGES.
                    if (currentPage != TOTAL_PAGES)
                        homeAdapter.addLoadingFooter();
                    else
                        isLastPage = true;
                }
                // Refresh is only needed when items were added; the empty branches only change the
                // empty text.
                updateAdapter();
            }
            //show Text of there is not result
            else
                showEmptyTextList();
        } else
            //show text of there is not result for data
            showEmptyTextList();
    }


    public void clearVideoList() {
        //clear previous list
        try {
            // Posted to the UI thread; if the fragment has no activity, requireNonNull throws and
            // the catch ignores it, leaving the adapter as it was.
            Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                public void run() {
                    homeAdapter.clear();
                }
            });

        } catch (Exception ex) {
        }
    }


    public void showEmptyTextList() {
        Log.e("showEmptyTextList", "hide");
        emptyList.setVisibility(View.VISIBLE);
    }

    public void hideEmptyTextList() {
        Log.e("hideEmptyTextList", "hide");
        emptyList.setVisibility(View.GONE);
    }


    public void updateAdapter() {
        try {
            // Same UI-thread posting as clearVideoList, and a missing activity is likewise ignored
            // instead of crashing.
            Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                public void run() {
                    homeAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception ex) {
        }
    }
}
