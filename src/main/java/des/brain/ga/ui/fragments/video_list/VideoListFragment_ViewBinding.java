/*
 * Connects VideoListFragment's three view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each id in source as a required view of the stated
 * type and writes it straight into the fragment's package-private fields; unbind nulls those
 * fields and drops its own target.
 */
package des.brain.ga.ui.fragments.video_list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    target.homeListRV = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'homeListRV'", RecyclerView.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.emptyList, "field 'emptyList'", TextView.class);
    target.parentHomeList = Utils.findRequiredViewAsType(source, R.id.parentHomeList, "field 'parentHomeList'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeListRV = null;
    target.emptyList = null;
    target.parentHomeList = null;
  }
}
