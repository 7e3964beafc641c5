/*
 * Connects VideoSingleFragmentUPD to three views in its layout. The constructor looks up the
 * comment list, the root group and the loading panel by id and stores them in the fragment's
 * fields, failing if any is absent or of another type. unbind clears them again.
 */
package des.brain.ga.ui.fragments.video_item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class VideoSingleFragmentUPD_ViewBinding implements Unbinder {
  private VideoSingleFragmentUPD target;

  public VideoSingleFragmentUPD_ViewBinding(VideoSingleFragmentUPD target, View source) {
    this.target = target;

    target.commentRV = Utils.findRequiredViewAsType(source, R.id.commentRV, "field 'commentRV'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.loadingPanelR = Utils.findRequiredViewAsType(source, R.id.loadingPanelR, "field 'loadingPanelR'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoSingleFragmentUPD target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRV = null;
    target.root = null;
    target.loadingPanelR = null;
  }
}
