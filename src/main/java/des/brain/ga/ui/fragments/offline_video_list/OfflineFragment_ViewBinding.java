/*
 * Connects OfflineFragment's RecyclerView, empty-state TextView and FrameLayout fields to the
 * views with matching ids in a source view, and sets them to null again on unbind. unbind works
 * once per instance, because it clears its target reference before clearing the fields.
 */
package des.brain.ga.ui.fragments.offline_video_list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class OfflineFragment_ViewBinding implements Unbinder {
  private OfflineFragment target;

  public OfflineFragment_ViewBinding(OfflineFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class fails at
    // bind time with the field named in the message.
    target.offlineRV = Utils.findRequiredViewAsType(source, R.id.offlineRV, "field 'offlineRV'", RecyclerView.class);
    target.offlineFontTV = Utils.findRequiredViewAsType(source, R.id.offlineFont, "field 'offlineFontTV'", TextView.class);
    target.parentHomeList = Utils.findRequiredViewAsType(source, R.id.parentHomeList, "field 'parentHomeList'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OfflineFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineRV = null;
    target.offlineFontTV = null;
    target.parentHomeList = null;
  }
}
