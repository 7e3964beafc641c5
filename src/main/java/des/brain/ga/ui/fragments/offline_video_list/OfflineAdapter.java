/*
 * Shows saved videos in a RecyclerView and draws each SingVidResp row in one of two ways. Raw
 * videos get their title, description and preview image. Downloaded videos get the other party's
 * name and photo, a relative date and an archive button. Row taps go to the two listeners that the
 * owning screen sets; while a listener is null, its taps are ignored. getDate turns a server
 * timestamp into either a dd.MM.yyyy date or a minutes-ago or hours-ago phrase, using the context
 * for the wording.
 */
package des.brain.ga.ui.fragments.offline_video_list;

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
import des.brain.ga.model.single_video.SingVidResp;
import des.brain.ga.utils.HawkUtils;
import des.brain.ga.utils.StaticValues;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OfflineAdapter extends RecyclerView.Adapter<OfflineAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: the fragment removes items from this same list and then calls
     * notifyDataSetChanged, and getItemCount follows it.
     */
    List<SingVidResp> videoSings;
    /**
     * Used by getDate to look up the minutesAgo and hoursAgo strings.
     */
    Context context;
    /**
     * Each adapter keeps its own listeners, so they go with it when its screen is gone.
     */
    private OnItemClickListenerSingleItem singleItemClickListener;
    private OnItemClickListenerArchive archiveClickListener;

    public OfflineAdapter(Context context, List<SingVidResp> videoSings) {
        this.videoSings = videoSings;
        this.context = context;
    }

    // Click callback interfaces
    public interface OnItemClickListenerSingleItem {
        void onItemClick(SingVidResp singleVideoBean, int position);
    }

    public interface OnItemClickListenerArchive {
        void onItemClick(SingVidResp singleVideoBean, int position);
    }

    public void setSingleItemClickListener(final OnItemClickListenerSingleItem mItemClickListener) {
        this.singleItemClickListener = mItemClickListener;
    }

    public void setOnArchiveClickListener(final OnItemClickListenerArchive mItemClickListener) {
        this.archiveClickListener = mItemClickListener;
    }

    @Override
    public OfflineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's own layout params are not applied; the
        // explicit RecyclerView.LayoutParams below give full width and content height.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_offline_video, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        return new OfflineAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfflineAdapter.ViewHolder holder, int position) {
        // Final so that the click lambdas below can capture the item bound to this row.
        final SingVidResp videoNow = videoSings.get(position);

        // Raw rows hide the profile photo and the archive controls. Holders are recycled, so the
        // else branch sets those views VISIBLE again for downloaded rows.
        if (videoNow.isRawVideo()) {
            holder.videoItemName.setText(videoNow.getTitle());
            holder.videoDate.setText(videoNow.getDescription());

            Picasso.get()
                    .load(videoNow.getPreviewImg())
                    .error(R.drawable.no_img_av)
                    .placeholder(R.drawable.no_img_av)
                    .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                    .centerInside()
                    .into(holder.imgVideoItem);

            holder.imgVideoProfile.setVisibility(View.GONE);
            holder.archiveIMG.setVisibility(View.GONE);
            holder.archiveVideo.setVisibility(View.GONE);

        } else {

            holder.txtDescription.setVisibility(View.GONE);
            holder.imgVideoProfile.setVisibility(View.VISIBLE);
            holder.archiveIMG.setVisibility(View.VISIBLE);
            holder.archiveVideo.setVisibility(View.VISIBLE);
            holder.videoDate.setVisibility(View.VISIBLE);

            // Both parts start empty, so a failed lookup leaves that part blank instead of null;
            // if both fail, the row shows a single space.
            String surname = "";
            String name = "";


            try {
                // Shows the other party: when the stored user_id equals the receiver's id, the
                // sender is named, otherwise the receiver. For example, with user_id 7 and
                // receiver 7, the sender's name is used. A null anywhere in the chain is caught
                // and leaves name empty.
                if (HawkUtils.get_int_hawk("user_id") == videoNow.getData().getReceiver().getId()) {
                    name += videoNow.getData().getSender().getName();
                } else {
                    name += videoNow.getData().getReceiver().getName();
                }
            } catch (Exception e) {
            }

            // Uses the same sender-or-receiver choice for the surname, read through the profile.
            // It is guarded separately, so a missing profile does not lose an already found name.
            try {
                if (HawkUtils.get_int_hawk("user_id") == videoNow.getData().getReceiver().getId()) {
                    surname += videoNow.getData().getSender().getProfile().getSurname();
                } else {
                    surname += videoNow.getData().getReceiver().getProfile().getSurname();
                }
            } catch (Exception e) {
            }
            Log.e("Tag", name + " " + surname);

            holder.videoItemName.setText(name + " " + surname);
            // created_at goes through getDate; a value not in yyyy-MM-dd HH:mm:ss form gives an
            // empty date text.
            holder.videoDate.setText(getDate(String.valueOf(videoNow.getData().getCreated_at())));

            try {
                Picasso.get()
                        .load(videoNow.getData().getThumbnail())
                        .error(R.drawable.no_img_av)
                        .placeholder(R.drawable.no_img_av)
                        .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                        .centerInside()
                        .into(holder.imgVideoItem);
            } catch (Exception e) {
            }


            // Uses the same user_id test to choose whose photo to load at the small size, with
            // profile_img shown while loading and image_not_aviable on failure.
            if (HawkUtils.get_int_hawk("user_id") == videoNow.getData().getReceiver().getId()) {

                try {
                    Picasso.get()
                            .load(videoNow.getData().getSender().getPhoto())
                            .error(R.drawable.image_not_aviable)
                            .placeholder(R.drawable.profile_img)
                            .resize(StaticValues.STATIC_SMALL_SIZE, StaticValues.STATIC_SMALL_SIZE)
                            .centerInside()
                            .into(holder.imgVideoProfile);
                } catch (Exception e) { }
            } else {
                Picasso.get()
                        .load(videoNow.getData().getReceiver().getPhoto())
                        .error(R.drawable.image_not_aviable)
                        .placeholder(R.drawable.profile_img)
                        .resize(StaticValues.STATIC_SMALL_SIZE, StaticValues.STATIC_SMALL_SIZE)
                        .centerInside()
                        .into(holder.imgVideoProfile);
            }
            // The archive listener is attached only to downloaded rows; raw rows hide archiveVideo
            // instead. It reports the position that was bound.
            holder.archiveVideo.setOnClickListener(view -> {
                if (archiveClickListener != null && videoNow != null) {
                    archiveClickListener.onItemClick(videoNow, position);
                }
            });
        }

        // Every row, raw or downloaded, forwards taps on parentVideoItem together with the item
        // and the position it had when bound.
        holder.parentVideoItem.setOnClickListener(view -> {
            if (singleItemClickListener != null && videoNow != null) {
                singleItemClickListener.onItemClick(videoNow, position);
            }
        });
    }

    /**
     * Parses data as yyyy-MM-dd HH:mm:ss and compares it with the current time. A gap of a whole
     * day or more gives dd.MM.yyyy. A gap under one hour gives minutes plus minutesAgo, and
     * anything else gives whole hours plus hoursAgo. Examples: 40 minutes gives hours 0, so the
     * result is "40 " plus minutesAgo. 2h35m gives "2 " plus hoursAgo. 3 days gives the formatted
     * date.
     */
    public String getDate(String data) {
        String res = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

        try {
            Date date1;
            date1 = simpleDateFormat.parse(data);

            Date date2 = new Date();
            // Works in milliseconds. minutes and hours are remainders within the next larger unit,
            // and days is the whole count; for example, 26 hours gives days 1 and hours 2.
            long difference = date2.getTime() - date1.getTime();
            long seconds = difference / 1000 % 60;
            long minutes = difference / (60 * 1000) % 60;
            long hours = difference / (60 * 60 * 1000) % 24;
            long days = (difference / (24 * 60 * 60 * 1000));

            if (days > 0) {
                res = dateFormat.format(date1);
            } else {
                if (hours == 0) {
                    res = String.valueOf(minutes) + " " + context.getString(R.string.minutesAgo);
                } else {
                    res = String.valueOf(hours) + " " + context.getString(R.string.hoursAgo);
                }
            }

        } catch (Exception e) {
            Log.e("", e.getMessage());
        }

        return res;
    }

    @Override
    public int getItemCount() {
        return videoSings.size();
    }


    /**
     * Looks up the row's child views once per holder, so binding does no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgVideoItem, imgVideoProfile, arrowImg, imgPaid, archiveIMG;
        TextView videoItemName, videoDate, infText, viewed, txtDescription;
        LinearLayout itemPaid;
        RelativeLayout parentVideoItem, archiveVideo;


        public ViewHolder(View itemView) {
            super(itemView);
            imgVideoItem = itemView.findViewById(R.id.imgVideoItem);
            imgVideoProfile = itemView.findViewById(R.id.imgVideoProfile);
            videoItemName = itemView.findViewById(R.id.videoItemName);
            videoDate = itemView.findViewById(R.id.videoDate);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            itemPaid = itemView.findViewById(R.id.itemPaid);
            arrowImg = itemView.findViewById(R.id.arrowImg);
            infText = itemView.findViewById(R.id.infText);
            imgPaid = itemView.findViewById(R.id.imgPaid);
            archiveVideo = itemView.findViewById(R.id.archiveVideo);

            viewed = itemView.findViewById(R.id.viewed);
            parentVideoItem = itemView.findViewById(R.id.parentVideoItem);
            archiveIMG = itemView.findViewById(R.id.arhiveIMG);
        }
    }
}
