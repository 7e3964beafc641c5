/*
 * Builds the offline video screen. Saved videos come from OfflinePresenter, and users with no
 * stored access token also get an intro video at the top. OfflineAdapter shows the list, with an
 * empty-state text when there is nothing to show. Tapping a raw video opens PlayerActivity with
 * its raw resource; tapping any other video asks MainActivity to open that video by id. The
 * archive button asks for confirmation, deletes through the presenter, and then removes the row
 * from the shared list on the UI thread.
 */
package des.brain.ga.ui.fragments.offline_video_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import des.brain.ga.R;
import des.brain.ga.model.single_video.SingVidResp;
import des.brain.ga.ui.activities.main.MainActivity;
import des.brain.ga.ui.activities.video_player.PlayerActivity;
import des.brain.ga.ui.base.BaseFragment;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.custom_view.PopUp;

import java.util.List;
import java.util.Objects;

public class OfflineFragment extends BaseFragment {

    @BindView(R.id.offlineRV)
    RecyclerView offlineRV;
    @BindView(R.id.offlineFont)
    TextView offlineFontTV;
    @BindView(R.id.parentHomeList)
    FrameLayout parentHomeList;

    OfflineAdapter offlineAdapter;
    OfflinePresenter offlinePresenter;
    List<SingVidResp> offlineVideoSingList;
    /**
     * True when an access_token is stored through HawkUtils; it decides whether the intro row is
     * added.
     */
    boolean isAuth = false;


    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_video, container, false);
        ButterKnife.bind(this, view);


        isAuth = HawkUtils.get_string_hawk("access_token") != null;

        offlinePresenter = new OfflinePresenter();
        // getOfflineVideos is called twice here, reading the database both times; the list that is
        // kept comes from the second call.
        if (offlinePresenter.getOfflineVideos() != null)
            offlineVideoSingList = offlinePresenter.getOfflineVideos();
        else offlineFontTV.setVisibility(View.VISIBLE);


        // Inserting at index 0 keeps the intro above the saved videos; the presenter returns an
        // ArrayList, so the add is allowed.
        if (!isAuth) {
            // Intro video (type 1) is shown first for unauthorized users
            offlineVideoSingList.add(0, new SingVidResp(true
                    , getActivity().getString(R.string.introduction_video_title)
                    , getActivity().getString(R.string.introduction_video_desc)
                    , R.drawable.start_preview, R.raw.start_video, false, 1));
        }


        // The count is taken after the intro is added, so users without a token always have at
        // least one row and never see the empty-state text.
        if (offlineVideoSingList.size() > 0) {
            offlineFontTV.setVisibility(View.GONE);
        } else {
            offlineFontTV.setVisibility(View.VISIBLE);
        }
        // The adapter receives this same list object, so removals made here appear once the
        // adapter is notified.
        offlineAdapter = new OfflineAdapter(getActivity(), offlineVideoSingList);
        offlineRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        offlineRV.setAdapter(offlineAdapter);

        offlineAdapter.setSingleItemClickListener((singleVideoBean, position) -> {
            // Raw rows play from their resource. typeOfVideo 1 and 2 each log their own analytics
            // event first, and other types log none.
            if (singleVideoBean.isRawVideo()) {

                if (singleVideoBean.typeOfVideo == 1) {
                    CustomEvents.generalEvent(getActivity(), "home_vid_lst_item_view_detail_intro_clc");
                } else if (singleVideoBean.typeOfVideo == 2) {
                    CustomEvents.generalEvent(getActivity(), "home_vid_lst_item_vid_view_det_tut_clc");
                }

                startActivity(new Intent(getActivity(), PlayerActivity.class)
                        .putExtra("isRawVideo", true)
                        .putExtra("videoRaw", singleVideoBean.getRawVideo()));
            } else {
                ((MainActivity) Objects.requireNonNull(getActivity())).setVideoSingleFragment(String.valueOf(singleVideoBean.getData().getId()));
            }
        });

        offlineAdapter.setOnArchiveClickListener((singleVideoBean, position) -> {

            // The positive button starts the deletion; the negative button does nothing, so the
            // row stays.
            PopUp.showDialog(getContext(), getResources().getString(R.string.title_offline_delete), getResources().getString(R.string.offlineBody),
                    getResources().getString(R.string.submit), getResources().getString(R.string.cancel), new PopUp.DialogListener() {
                        @Override
                        public void onPositive() {
                            // Deletes by the stored video's id. That needs getData, and only
                            // downloaded rows, which alone show the archive button, reach this
                            // point.
                            offlinePresenter.removeById(singleVideoBean.getData().getId(), new OfflinePresenter.OfflineStatus() {
                                @Override
                                public void onSuccess() {
                                    // The list change and notify run on the UI thread. The removal
                                    // uses the position captured at bind time, and
                                    // notifyDataSetChanged then rebinds all rows, so later rows
                                    // get fresh positions.
                                    getActivity().runOnUiThread(() -> {
                                        offlineVideoSingList.remove(position);
                                        offlineAdapter.notifyDataSetChanged();
                                        // The empty-state text comes back once the last row is
                                        // removed.
                                        if (offlineVideoSingList.size() == 0) {
                                            offlineFontTV.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    Snackbar.make(parentHomeList, getResources().getString(R.string.deleteOffline), Snackbar.LENGTH_LONG).show();

                                }

                                // A failed deletion leaves the list and the screen unchanged.
                                @Override
                                public void onError() {
                                }
                            });
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        });
        return view;
    }
}
