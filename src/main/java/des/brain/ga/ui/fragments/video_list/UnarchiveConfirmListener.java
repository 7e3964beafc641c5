/*
 * Handles the two answers of the unarchive confirmation dialog, mirroring ArchiveConfirmListener.
 * On submit, a raw video only has its local HawkUtils flag set back to false, chosen by
 * typeOfVideo, while any other video is sent by id to the presenter's videoToList. Both kinds then
 * show a success snackbar and are taken out of the archive list's adapter. On cancel it logs an
 * event and shows a snackbar.
 */
package des.brain.ga.ui.fragments.video_list;

import com.google.android.material.snackbar.Snackbar;

import des.brain.ga.R;
import des.brain.ga.model.list_video.DataVideoList;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.custom_view.PopUp;

class UnarchiveConfirmListener implements PopUp.DialogListener {
    final VideoListFragment fragment;
    final DataVideoList dataVideoList;

    UnarchiveConfirmListener(VideoListFragment fragment, DataVideoList dataVideoList) {
        this.fragment = fragment;
        this.dataVideoList = dataVideoList;
    }

    @Override
    public void onPositive() {
        if (dataVideoList.isRawVideo()) {
            CustomEvents.generalEvent(fragment.getActivity(), "arch_vid_list_pop_unarch_vid_submit_clc");
            // typeOfVideo 1 resets the introduction key and 2 the tutorial key; any other value
            // changes no flag but is still removed from the list.
            if (dataVideoList.typeOfVideo == 1) {
                //save that introduction video is not archive
                HawkUtils.save_boolean_hawk("introduction_video_archived", false);
            } else if (dataVideoList.typeOfVideo == 2)
                HawkUtils.save_boolean_hawk("tutorial_video_archived", false);

        } else {
            CustomEvents.generalEventWithItemId(fragment.getActivity(), "arch_vid_list_pop_unarch_vid_submit_clc", String.valueOf(dataVideoList.getId()));

            // No result is awaited, so the item is removed below whether or not this request
            // succeeds.
            fragment.homePresenter.videoToList(String.valueOf(dataVideoList.getId()));
        }
        // Removing the item fits because this listener is only created while the fragment shows
        // the archive list.
        Snackbar.make(fragment.parentHomeList, fragment.getResources().getString(R.string.successUnArchive), Snackbar.LENGTH_LONG).show();
        //remove the item from list
        fragment.homeAdapter.remove(dataVideoList);
        fragment.updateAdapter();
    }

    @Override
    public void onNegative() {
        // Cancel logs with the item id even when the video is raw.
        CustomEvents.generalEventWithItemId(fragment.getActivity(), "arch_vid_list_pop_unarch_vid_cancel_clc", String.valueOf(dataVideoList.getId()));

        Snackbar.make(fragment.parentHomeList, fragment.getResources().getString(R.string.cancelunArchive), Snackbar.LENGTH_LONG).show();
    }
}
