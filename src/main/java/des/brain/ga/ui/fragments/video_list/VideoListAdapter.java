/*
 * Shows a list of DataVideoList entries in a RecyclerView, using two kinds of row: a full video
 * row and a progress row that serves as a paging footer. The footer is an empty DataVideoList
 * appended by addLoadingFooter. getItemViewType renders the last position as a progress row only
 * while isLoadingAdded is true, so addLoadingFooter and removeLoadingFooter must bracket each page
 * load. Video rows read the stored user id and role to choose the name shown, the paid state and
 * the direction arrow. They also ask a local database worker whether an offline copy exists. Taps
 * on a row, its archive control and its pay control go to three optional listeners, which receive
 * the item and its position at bind time.
 */
package des.brain.ga.ui.fragments.video_list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import des.brain.ga.R;
import des.brain.ga.db.SingVideoDBWorker;
import des.brain.ga.model.list_video.DataVideoList;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticValues;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "VideoListAdapter";
    /**
     * Each adapter keeps its own listeners, so the home and archive lists each call their own
     * screen.
     */
    private OnItemClickListenerSingleItem singleItemClickListener;
    private OnItemClickListenerArchive archiveClickListener;
    private OnItemClickListenerPayment paymentClickListener;
    Context context;
    SingVideoDBWorker dbWorker;
    /**
     * True from addLoadingFooter until removeLoadingFooter or clear; while true, the last list
     * entry is a placeholder drawn as the progress row rather than as a video.
     */
    private boolean isLoadingAdded = false;
    /**
     * Only chooses between the archive and unarchive icon on each row; the same archive listener
     * fires either way.
     */
    private boolean isArchiveList = false;
    /**
     * Shared by reference through getHomeItems and setHomeItems; setHomeItems replaces it without
     * any notify call, so the caller has to refresh the adapter afterwards.
     */
    List<DataVideoList> homeItems = new ArrayList<>();
    private static final int LOADING = 1;
    private static final int ITEM = 0;


    /**
     * The database worker created here is queried on every bind to decide whether the offline
     * marker is shown.
     */
    public VideoListAdapter(Context context) {
        this.context = context;
        dbWorker = new SingVideoDBWorker();
    }

    public void setSingleItemClickListener(OnItemClickListenerSingleItem singleItemClickListener) {
        this.singleItemClickListener = singleItemClickListener;
    }

    /**
     * Set the listener
     *
     * @param archiveClickListener
     */
    public void setOnArchiveClickListener(OnItemClickListenerArchive archiveClickListener) {
        this.archiveClickListener = archiveClickListener;
    }

    /**
     * Set the listener
     *
     * @param paymentClickListener
     */
    public void setOnPaymentClickListener(OnItemClickListenerPayment paymentClickListener) {
        this.paymentClickListener = paymentClickListener;
    }

    public List<DataVideoList> getHomeItems() {
        return homeItems;
    }

    public void setHomeItems(List<DataVideoList> homeItems) {
        this.homeItems = homeItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM or LOADING; getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View loadingView = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(loadingView);
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View itemView = inflater.inflate(R.layout.item_home, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read before the type switch, so the footer placeholder is also fetched from the list; it
        // is just never bound.
        final DataVideoList homeItem = homeItems.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                final ViewHolder viewHolder = (ViewHolder) holder;
                // Raw entries are filled from local data: the description goes into the date field
                // and getPreviewImg is used as a drawable resource id. Paid, viewed, avatar and
                // arrow views are hidden for them.
                if (homeItem.isRawVideo()) {
                    viewHolder.videoItemName.setText(homeItem.getTitle());
                    viewHolder.videoDate.setText(homeItem.getDescription());
                    viewHolder.imgVideoItem.setImageResource(homeItem.getPreviewImg());
                    viewHolder.imgVideoProfile.setVisibility(View.GONE);
                    viewHolder.itemPaid.setVisibility(View.GONE);
                    viewHolder.viewed.setVisibility(View.GONE);
                    viewHolder.arrowImg.setVisibility(View.GONE);
                } else {
                    // Rows are recycled, so views that a raw entry hid must be shown again before
                    // binding a server entry.
                    viewHolder.imgVideoProfile.setVisibility(View.VISIBLE);
                    viewHolder.itemPaid.setVisibility(View.VISIBLE);
                    viewHolder.viewed.setVisibility(View.VISIBLE);
                    viewHolder.arrowImg.setVisibility(View.VISIBLE);
                    String title = "";
                    String surname = "";
                    // The name shown is the other party's: if the stored user_id equals the
                    // receiver's id the sender is named, otherwise the receiver. For example, user
                    // 7 receiving from user 3 sees user 3's name.
                    int userID = HawkUtils.get_int_hawk("user_id");
                    // A null anywhere along the getter chain is swallowed and title stays empty; a
                    // null name itself becomes the text "null" through String.valueOf.
                    try {
                        if (userID == homeItem.getReceiver().getId()) {
                            title = String.valueOf((homeItem.getSender().getName()));
                        } else {
                            title = String.valueOf((homeItem.getReceiver().getName()));
                        }
                    } catch (Exception e) {
                    }
                    // Surname is resolved in its own try, so a missing profile leaves the name
                    // already found in place.
                    try {
                        if (userID == homeItem.getReceiver().getId()) {
                            surname = String.valueOf(homeItem.getSender().getProfile().getSurname());
                        } else {
                            surname = String.valueOf(homeItem.getReceiver().getProfile().getSurname());
                        }
                    } catch (Exception e) {
                    }

                    String viewed = null;
                    try {
                        viewed = homeItem.getViewed();
                    } catch (Exception e) {
                    }
                    Log.e(TAG, String.valueOf(viewed));
                    if (viewed != null) {
                        viewHolder.viewed.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.viewed.setVisibility(View.GONE);
                    }

                    viewHolder.videoItemName.setText(title + " " + surname);
                    // String.valueOf turns a null created_at into "null", which getDate cannot
                    // parse, so the date field becomes empty.
                    viewHolder.videoDate.setText(getDate(String.valueOf(homeItem.getCreated_at())));
                    try {
                        // When at least one file exists and the first file's status id is not 1,
                        // that file's thumbnail is loaded; otherwise the item's own thumbnail is
                        // used. Either way the image is resized to a STATIC_BIG_SIZE square with
                        // no_img_av as placeholder and error image.
                        if (homeItem.getFiles().size()>0 && homeItem.getFiles().get(0).getStatus_id()!=1) {
                            Picasso.get()
                                    .load(homeItem.getFiles().get(0).getThumbnail())
                                    .error(R.drawable.no_img_av)
                                    .placeholder(R.drawable.no_img_av)
                                    .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                                    .centerInside()
                                    .into(viewHolder.imgVideoItem);
                        } else {
                            Picasso.get()
                                    .load(homeItem.getThumbnail())
                                    .error(R.drawable.no_img_av)
                                    .placeholder(R.drawable.no_img_av)
                                    .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                                    .centerInside()
                                    .into(viewHolder.imgVideoItem);

                        }
                    } catch (Exception e) {

                    }
                    try {
                        // The avatar always loads the receiver's photo, whichever party the title
                        // names.
                        Picasso.get()
                                .load(homeItem.getReceiver().getPhoto())
                                .error(R.drawable.image_not_aviable)
                                .placeholder(R.drawable.profile_img)
                                .resize(StaticValues.STATIC_SMALL_SIZE, StaticValues.STATIC_SMALL_SIZE)
                                .centerInside()
                                .into(viewHolder.imgVideoProfile);
                    } catch (Exception e) {

                    }

                    // Player rows get a paid or pay-now label plus a pay action; trainer rows only
                    // get a paid label. The role is read again on every bind.
                    if (HawkUtils.get_string_hawk("role").equals("player")) {
                        try {
                            // A null transaction throws at getPaid, and the catch below then hides
                            // the pay block and drops its listener.
                            viewHolder.itemPaid.setVisibility(View.VISIBLE);
                            if (homeItem.getTransaction().getPaid() == 1) {
                                viewHolder.imgPaid.setVisibility(View.VISIBLE);
                                viewHolder.infText.setText(context.getResources().getString(R.string.paid));
                                viewHolder.infText.setTextColor(context.getResources().getColor(R.color.colorPaidAccent));
                                // a recycled view may still carry the pay listener of another item
                                viewHolder.itemPaid.setOnClickListener(null);
                            } else {
                                viewHolder.imgPaid.setVisibility(View.GONE);
                                viewHolder.infText.setText(context.getResources().getString(R.string.payNow));
                                viewHolder.infText.setTextColor(context.getResources().getColor(R.color.colorCyanDark));
                                // The click captures the item and the position from this bind and
                                // passes both to the payment listener.
                                viewHolder.itemPaid.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (paymentClickListener != null && homeItem != null)
                                            paymentClickListener.onItemClick(homeItem, position);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            viewHolder.itemPaid.setVisibility(View.GONE);
                            viewHolder.itemPaid.setOnClickListener(null);
                        }
                        // A down arrow marks items the user did not send. For sent items, the up
                        // arrow is grayed while unpaid; with no transaction there is nothing to pay.
                        if ( userID != homeItem.getSender_id()) {
                            viewHolder.arrowImg.setImageResource(R.drawable.arrow_down);
                        } else {
                            if (homeItem.getTransaction() == null || homeItem.getTransaction().getPaid() == 1) {
                                viewHolder.arrowImg.setImageResource(R.drawable.arrow_up);
                            } else {
                                viewHolder.arrowImg.setImageResource(R.drawable.arrow_up_gray);
                            }

                        }
                    } else if (HawkUtils.get_string_hawk("role").equals("trainer")) {
                        // Trainers see the same direction rule as players, but their up arrow
                        // never turns gray.
                        if (userID != homeItem.getSender_id()) {
                            viewHolder.arrowImg.setImageResource(R.drawable.arrow_down);
                        } else {
                            viewHolder.arrowImg.setImageResource(R.drawable.arrow_up);
                        }
                        // For trainers the block only ever shows the paid label; an unpaid or
                        // missing transaction hides it, and no click listener is set here.
                        try {
                            if (homeItem.getTransaction().getPaid() == 1) {
                                viewHolder.itemPaid.setVisibility(View.VISIBLE);
                                viewHolder.infText.setText(context.getResources().getString(R.string.paid));
                                viewHolder.infText.setTextColor(context.getResources().getColor(R.color.colorPaidAccent));
                            } else {
                                viewHolder.itemPaid.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            viewHolder.itemPaid.setVisibility(View.GONE);
                        }

                    }
                    try {
                    // A row counts as stored offline when the worker finds a record under the item
                    // id as a string. A lookup failure is only logged, and the marker keeps
                    // whatever visibility it had.
                    if (dbWorker.getItemById(String.valueOf(homeItem.getId())) != null) {
                        viewHolder.offlineStatus.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.offlineStatus.setVisibility(View.GONE);
                    }
                    } catch (Exception e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    }

                }
                // Applies to raw and server rows alike, since it sits outside the raw/non-raw
                // branch.
                if (!isArchiveList()) {
                    viewHolder.archiveIMG.setImageResource(R.drawable.arhive_img);
                } else {
                    viewHolder.archiveIMG.setImageResource(R.drawable.unarchive);
                }
                // Listeners are reset on every bind, so a recycled holder always reports the item
                // it currently shows, with the position it had at bind time.
                viewHolder.archiveVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (archiveClickListener != null && homeItem != null)
                            archiveClickListener.onItemClick(homeItem, position);
                    }
                });
                viewHolder.parentVideoItem.setOnClickListener(view -> {
                    if (singleItemClickListener != null && homeItem != null)
                        singleItemClickListener.onItemClick(homeItem, position);
                });
                break;
            case LOADING:
                break;
        }


    }

    public boolean isArchiveList() {
        return isArchiveList;
    }

    public void setArchiveList(boolean archiveList) {
        isArchiveList = archiveList;
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" to "dd/MM/yy - hh:mm aa", so a time of 14:05 shows as
     * "02:05 PM". Unparseable input, including "null", yields an empty string.
     */
    public String getDate(String date) {
        // Returned unchanged when parsing fails, so bad or missing dates display as blank.
        String dateToShow = "";

        //IN
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //OUT
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yy");
        SimpleDateFormat outputTimeFormat = new SimpleDateFormat("hh:mm aa");

        try {
            Date date2 = inputFormat.parse(date);
            dateToShow = outputFormat.format(date2) + " - " + outputTimeFormat.format(date2);
        } catch (Exception e) {
        }
        return dateToShow;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, so RecyclerView sees zero rows.
        return (homeItems == null) ? 0 : homeItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 entries and the footer flag set, position 9 is LOADING and 0–8 are ITEM; without
        // the flag every position is ITEM.
        return (position == homeItems.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Notifies an insert at the new last index; if the list refuses the add, the exception is
     * swallowed and nothing is notified.
     */
    public void add(DataVideoList item) {
        try {
            homeItems.add(item);
            notifyItemInserted(homeItems.size() - 1);
        } catch (Exception e) {

        }

    }

    /**
     * Goes through add, so each item triggers its own insert notification instead of one range
     * change.
     */
    public void addAll(List<DataVideoList> items) {

        for (DataVideoList item : items) {
            add(item);
        }

    }

    /**
     * indexOf relies on equals and removes only the first match; an item not in the list is
     * ignored.
     */
    public void remove(DataVideoList item) {
        int position = homeItems.indexOf(item);
        if (position > -1) {
            homeItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The flag is cleared first so the placeholder is no longer typed LOADING while rows are
     * removed one by one from the front, each with its own notify.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Because the placeholder goes at the end, items added while it is present land after it, and
     * the new last item would be typed LOADING; remove the footer before adding a page.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new DataVideoList());
    }

    /**
     * Removes whatever entry is last, assuming it is the footer; the list must not be empty, or
     * getItem(-1) throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = homeItems.size() - 1;
        DataVideoList item = getItem(position);

        if (item != null) {
            homeItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    private DataVideoList getItem(int position) {
        return homeItems.get(position);
    }

    /**
     * Holds the inflated item_progress layout; onBindViewHolder binds nothing to it.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each child view once per inflated item_home row, so binding does no findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgVideoItem, imgVideoProfile, imgPaid, arrowImg, archiveIMG,offlineStatus;
        TextView videoItemName, videoDate, infText, viewed;
        LinearLayout itemPaid;
        RelativeLayout archiveVideo, parentVideoItem;

        public ViewHolder(View itemView) {
            super(itemView);
            imgVideoItem = itemView.findViewById(R.id.imgVideoItem);
            imgVideoProfile = itemView.findViewById(R.id.imgVideoProfile);
            videoItemName = itemView.findViewById(R.id.videoItemName);
            videoDate = itemView.findViewById(R.id.videoDate);
            itemPaid = itemView.findViewById(R.id.itemPaid);
            arrowImg = itemView.findViewById(R.id.arrowImg);
            infText = itemView.findViewById(R.id.infText);
            imgPaid = itemView.findViewById(R.id.imgPaid);
            archiveVideo = itemView.findViewById(R.id.archiveVideo);
            viewed = itemView.findViewById(R.id.viewed);
            parentVideoItem = itemView.findViewById(R.id.parentVideoItem);
            archiveIMG = itemView.findViewById(R.id.arhiveIMG);
            offlineStatus = itemView.findViewById(R.id.offlineStatus);
        }
    }

    /**
     * Interface Archive Click listener
     */
    public interface OnItemClickListenerArchive {
        /**
         * Receives the item and the position it had when its row was last bound.
         */
        void onItemClick(DataVideoList item, int position);
    }

    /**
     * Interface Payment Click listener
     */
    public interface OnItemClickListenerPayment {
        /**
         * Only player rows that are unpaid set a click that reaches this listener.
         */
        void onItemClick(DataVideoList item, int position);
    }

    /**
     * Interface SingleItem Click listener
     */
    public interface OnItemClickListenerSingleItem {
        /**
         * Fired by a tap anywhere on parentVideoItem, for raw and server rows alike.
         */
        void onItemClick(DataVideoList item, int position);
    }
}
