/*
 * Binds a list of video comments to RecyclerView rows that show the author, text, date, a viewed
 * icon and the first attachment as either an image or a video thumbnail. Each bind reads one
 * SingVidComment and uses a VideoSinglePresenter built from the adapter's context to report
 * comments as viewed, to check whether a video is saved on the device and to format the date. Taps
 * open ImageViewer or PlayerActivity, and the download button hands the comment to a listener set
 * beforehand. The offline flag, set through setIsOffline, hides the download button and hides rows
 * whose video is not saved locally.
 */
package des.brain.ga.ui.fragments.video_item;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import des.brain.ga.R;
import des.brain.ga.model.single_video.SingVidComment;
import des.brain.ga.ui.activities.image_viewer.ImageViewer;
import des.brain.ga.ui.activities.video_player.PlayerActivity;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.StaticValues;
import des.brain.ga.utils.custom_view.PopUp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so getItemCount and every bind read the caller's list as it
     * is at that moment.
     */
    List<SingVidComment> comments;
    private Context context;
    /**
     * Static, so every CommentAdapter instance shares one listener, and the last call to
     * setOnDownloadClickListener replaces it for all of them; while it is null, download taps do
     * nothing.
     */
    private static OnItemClickListenerDownload downloadClickListener;
    /**
     * Read only while binding, so a change through setIsOffline affects rows bound after it.
     */
    private boolean isOffline = false;

    VideoSinglePresenter videoSinglePresenter;

    public void setOnDownloadClickListener(OnItemClickListenerDownload downloadClickListener) {
        CommentAdapter.downloadClickListener = downloadClickListener;
    }

    public CommentAdapter(List<SingVidComment> comments, Context context) {
        this.comments = comments;
        this.context = context;
        // The one-argument presenter leaves its views unset and its login flag false. The adapter
        // only calls setViewedComment, getVideoByURL and getDate, and none of them uses those.
        videoSinglePresenter = new VideoSinglePresenter(context);
    }

    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root's XML layout params are dropped; the next two
        // lines give the row full width and content height instead.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new CommentAdapter.ViewHolder(view);
    }

    /**
     * Each section sits in its own try block, so a missing field such as a null author or
     * attachment list affects only that part of the row rather than the whole bind.
     */
    @Override
    public void onBindViewHolder(final CommentAdapter.ViewHolder viewHolder, final int position) {

        final SingVidComment comment = comments.get(position);

        // Text comments and image comments count as viewed as soon as they are shown
        try {
            // Video comments are skipped here and reported only when their thumbnail is tapped.
            // The local comment is not changed, so getViewed stays null for this bind and the icon
            // below still shows the unviewed state.
            if (comment.getViewed() == null) {
                // Only the first attachment is considered; a null attachment list throws and is
                // caught below.
                if (comment.getAttaches().size() > 0) {
                    if (comment.getAttaches().get(0).getType().equals("image")) {
                        videoSinglePresenter.setViewedComment(String.valueOf(comment.getId()));
                        Log.e("pos", position + " image");
                    }
                } else {
                    videoSinglePresenter.setViewedComment(String.valueOf(comment.getId()));
                    Log.e("pos", position + " text");
                }
            }
        } catch (Exception ex) {
            Log.e("view", ex.getMessage());
        }

        try {
            // Any attachment makes the media container and download panel visible. The first
            // attachment's type then decides the rest: "image" is shown as a picture, and every
            // other type is treated as a video.
            if (comment.getAttaches().size() > 0) {
                viewHolder.mediaContainer.setVisibility(View.VISIBLE);
                viewHolder.downloadPanel.setVisibility(View.VISIBLE);
                if (comment.getAttaches().get(0).getType().equals("image")) {
                    viewHolder.videoComment.setVisibility(View.GONE);
                    viewHolder.imgComment.setVisibility(View.VISIBLE);

                    try {
                        // Failures inside Picasso show image_not_aviable; exceptions thrown while
                        // building the request are swallowed so the row still binds.
                        Picasso.get().load(comment.getAttaches().get(0).getSrc())
                                .error(R.drawable.image_not_aviable)
                                .placeholder(R.drawable.image_not_aviable)
                                .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                                .centerInside()
                                .into(viewHolder.imgComment);
                    } catch (Exception ex) {
                    }

                    viewHolder.imgComment.setOnClickListener(v -> {
                        // The full image URL goes in the imageUrl extra, and the tap is logged
                        // with that URL as the item id.
                        context.startActivity(new Intent(context, ImageViewer.class).putExtra("imageUrl", comment.getAttaches().get(0).getSrc()));
                        CustomEvents.generalEventWithItemId(context, "item_vid_detail_view_sep_img_clc", comment.getAttaches().get(0).getSrc());
                    });

                } else {

                    // Offline, only video comments that were saved to the device are shown
                    if (isOffline) {
                        try {
                            // Both branches set visibility and size because rows are recycled.
                            // GONE is paired with 0 by 0 params so the hidden row takes no space,
                            // and a reused row for a saved video must be restored.
                            if (!videoSinglePresenter.getVideoByURL(comment.getAttaches().get(0).getSrc())) {
                                viewHolder.parentCommentItem.setVisibility(View.GONE);
                                viewHolder.parentCommentItem.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                            } else {
                                viewHolder.parentCommentItem.setVisibility(View.VISIBLE);
                                viewHolder.parentCommentItem.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                        } catch (Exception ex) {
                            Log.e("comment adapter", ex.getMessage());
                        }
                    }

                    viewHolder.videoComment.setVisibility(View.VISIBLE);
                    viewHolder.imgComment.setVisibility(View.GONE);

                    try {
                        // Only the thumbnail is loaded, with no placeholder or error image, and
                        // any exception is ignored.
                        Picasso.get().load(comment.getAttaches().get(0).getThumbnail())
                                .resize(StaticValues.STATIC_BIG_SIZE, StaticValues.STATIC_BIG_SIZE)
                                .centerInside()
                                .into(viewHolder.videoComment);
                    } catch (Exception ex) {
                    }

                    viewHolder.videoComment.setOnClickListener(v -> {

                        try {
                            // Video comments are reported as viewed here, on tap, rather than on
                            // bind.
                            if (comment.getViewed() == null) {
                                videoSinglePresenter.setViewedComment(String.valueOf(comment.getId()));
                            }
                        } catch (Exception ex) {
                        }

                        CustomEvents.generalEventWithItemId(context, "item_vid_detail_view_sep_vid_clc", comment.getAttaches().get(0).getSrc());
                        // Status 3: the video is still being converted
                        if (comment.getAttaches().get(0).getStatus_id() != 3) {
                            // Any other status opens the player with the video and thumbnail URLs
                            // as extras; the dialog's callback is empty.
                            context.startActivity(new Intent(context, PlayerActivity.class)
                                    .putExtra("videoUrl", comment.getAttaches().get(0).getSrc())
                                    .putExtra("thumbnailUrl", comment.getAttaches().get(0).getThumbnail()));
                        } else {
                            PopUp.showDialog(context, "", context.getString(R.string.videoIsStillConv),
                                    context.getString(R.string.submit), () -> {
                                    });
                        }
                    });
                }

                // The position passed on is the one captured when this row was bound.
                viewHolder.btnDownloadFontVideo.setOnClickListener(v -> {
                    if (downloadClickListener != null) {
                        if (comment != null)
                            downloadClickListener.onItemClick(comment, position);
                    }
                });
            } else {
                viewHolder.mediaContainer.setVisibility(View.GONE);
                viewHolder.downloadPanel.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // Reached when any attachment step throws, so a failed attachment never leaves the
            // media area visible from a recycled row.
            viewHolder.mediaContainer.setVisibility(View.GONE);
            viewHolder.downloadPanel.setVisibility(View.GONE);
            Log.e("Comment Adapter", ex.getMessage());
        }

        try {
            // Joins the author's name and profile surname with a space; a null author or profile
            // throws and leaves the text unset.
            viewHolder.commentarName.setText(comment.getAuthor().getName() + " " + comment.getAuthor().getProfile().getSurname());
        } catch (Exception ex) {
            Log.e("CommentAdapter", "Exception", ex);
        }

        try {
            viewHolder.commentItem.setText(comment.getComment());
        } catch (Exception ex) {
            Log.e("CommentAdapter", "Exception", ex);
        }

        try {
            // The presenter's getDate reformats the created_at string and wraps it in parentheses.
            viewHolder.commentDate.setText(videoSinglePresenter.getDate(comment.getCreated_at().getDate()));
        } catch (Exception ex) {
            Log.e("CommentAdapter", "Exception", ex);
        }

        try {
            // Any non-null viewed value counts as viewed; a failure falls back to the inactive
            // icon.
            if (comment.getViewed() != null)
                viewHolder.viewedImg.setImageResource(R.drawable.view_act);
            else
                viewHolder.viewedImg.setImageResource(R.drawable.view_deact);
        } catch (Exception ex) {
            Log.e("VideoSingle", "Exception", ex);
            viewHolder.viewedImg.setImageResource(R.drawable.view_deact);
        }

        try {
            Picasso.get().load(comment.getAuthor().getPhoto())
                    .error(R.drawable.image_not_aviable)
                    .placeholder(R.drawable.bg_prof_img)
                    .resize(StaticValues.STATIC_SMALL_SIZE, StaticValues.STATIC_SMALL_SIZE)
                    .centerInside()
                    .into(viewHolder.imgProfile);
        } catch (Exception ex) {
        }

        // Set on every bind, in both states, because recycled holders keep the visibility of their
        // last bind.
        if (isOffline) {
            viewHolder.btnDownloadFontVideo.setVisibility(View.GONE);
        } else {
            viewHolder.btnDownloadFontVideo.setVisibility(View.VISIBLE);
        }

    }

    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Looks up every child view once by id, so each bind only sets content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView commentItem;
        TextView commentarName;
        ImageView videoComment;
        ImageView imgComment;
        TextView commentDate;
        ImageView viewedImg;
        ImageView imgProfile;

        RelativeLayout mediaContainer;
        RelativeLayout downloadPanel;
        RelativeLayout parentCommentItem;

        TextView btnDownloadFontVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            commentItem = itemView.findViewById(R.id.commentItem);
            mediaContainer = itemView.findViewById(R.id.mediaContainer);
            videoComment = itemView.findViewById(R.id.videoComment);
            imgComment = itemView.findViewById(R.id.imgComment);
            commentarName = itemView.findViewById(R.id.commentarName);
            commentDate = itemView.findViewById(R.id.txtDate);
            viewedImg = itemView.findViewById(R.id.viewedImg);
            downloadPanel = itemView.findViewById(R.id.downloadPanel);
            imgProfile = itemView.findViewById(R.id.imgProfile);
            btnDownloadFontVideo = itemView.findViewById(R.id.btnDownloadFontVideo);
            parentCommentItem = itemView.findViewById(R.id.parentCommentItem);
        }
    }

    /**
     * Called from a row's download button with that row's comment and its bind-time position.
     */
    public interface OnItemClickListenerDownload {
        void onItemClick(SingVidComment item, int position);
    }

    /**
     * Parses text in yyyy-MM-dd HH:mm:ss form and rewrites it as HH:mm, dd MMM, yy in parentheses,
     * using the default locale. The same variable holds the pattern first and then the result, so
     * unparseable or null input returns the output pattern itself in parentheses.
     */
    public String getDate(String time) {

        String outputPattern = "";

        try {
            String inputPattern = "yyyy-MM-dd HH:mm:ss";

            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            outputPattern = "HH:mm, dd MMM, yy";
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            Date date = inputFormat.parse(time);
            outputPattern = outputFormat.format(date);
        } catch (Exception ex) {

        }

        return "(" + outputPattern + ")";
    }


}
