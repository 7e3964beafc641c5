/*
 * Handles the two answers of the archive confirmation dialog for one list item of
 * VideoListFragment. On submit, a raw video is archived only by writing a local HawkUtils flag
 * chosen by its typeOfVideo, while any other video is sent by id to the fragment's presenter. Both
 * kinds then show a success snackbar and leave the adapter. On cancel it logs an event and shows a
 * cancel snackbar.
 */
package des.brain.ga.ui.fragments.video_list;

import com.google.android.material.snackbar.Snackbar;

import des.brain.ga.R;
import des.brain.ga.model.list_video.DataVideoList;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.custom_view.PopUp;

class ArchiveConfirmListener implements PopUp.DialogListener {

    final VideoListFragment fragment;
    final DataVideoList dataVideoList;

    ArchiveConfirmListener(VideoListFragment fragment, DataVideoList dataVideoList) {
        this.fragment = fragment;
        this.dataVideoList = dataVideoList;

    }


    @Override
    public void onPositive() {
        if (dataVideoList.isRawVideo()) {
            CustomEvents.generalEvent(fragment.getActivity(), "home_vid_lst_pop_archive_vid_submit_clc");
            // typeOfVideo 1 writes the introduction key and 2 the tutorial key; any other value
            // writes no flag, yet the item is still removed below.
            if (dataVideoList.typeOfVideo == 1) {
                //save that introduction video is archive
                HawkUtils.save_boolean_hawk("introduction_video_archived", true);
            } else if (dataVideoList.typeOfVideo == 2)
                HawkUtils.save_boolean_hawk("tutorial_video_archived", true);
        } else {
            CustomEvents.generalEventWithItemId(fragment.getActivity(), "home_vid_lst_pop_archive_vid_submit_clc", String.valueOf(dataVideoList.getId()));
            // The id is sent as a String; no result is awaited here.
            fragment.homePresenter.videoToArchive(String.valueOf(dataVideoList.getId()));
        }
        // The snackbar, removal and refresh run for both kinds of video, straight after the
        // presenter call returns, with no check of its outcome.
        Snackbar.make(fragment.parentHomeList, fragment.getResources().getString(R.string.successArchive), Snackbar.LENGTH_LONG).show();
        //remove the item from list
        fragment.homeAdapter.remove(dataVideoList);
        fragment.updateAdapter();
    }

    @Override
    public void onNegative() {
        // Cancel logs with the item id even for raw videos, unlike the submit path.
        CustomEvents.generalEventWithItemId(fragment.getActivity(), "home_vid_lst_pop_arc_vid_cancel_clc", String.valueOf(dataVideoList.getId()));

        Snackbar.make(fragment.parentHomeList, fragment.getResources().getString(R.string.cancelArchive), Snackbar.LENGTH_LONG).show();

    }
}
