/*
 * Fills NonAuthVideoFragment's recycler and parent fields from a source view by id, and sets them
 * back to null on unbind; each instance can be unbound once.
 */
package des.brain.ga.ui.fragments.non_auth_video_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class NonAuthVideoFragment_ViewBinding implements Unbinder {
  private NonAuthVideoFragment target;

  public NonAuthVideoFragment_ViewBinding(NonAuthVideoFragment target, View source) {
    this.target = target;

    // Required lookups fail at bind time, naming the field, when the id is absent or the view has
    // the wrong class.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
  }

  @Override
  public void unbind() {
    NonAuthVideoFragment target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.parent = null;
  }
}
