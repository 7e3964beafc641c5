/*
 * Wires three views of a PlayerActivity into its fields and clears them again. The one-argument
 * constructor searches the window's decor view, while the two-argument constructor looks up each
 * view by id and fails if a view is missing or of the wrong type. unbind sets the fields back to
 * null.
 */
package des.brain.ga.ui.activities.video_player;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  public PlayerActivity_ViewBinding(PlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.infPanelRL = Utils.findRequiredViewAsType(source, R.id.infPanel, "field 'infPanelRL'", RelativeLayout.class);
    target.textinfTV = Utils.findRequiredViewAsType(source, R.id.textinf, "field 'textinfTV'", TextView.class);
    target.parent = Utils.findRequiredView(source, R.id.parent, "field 'parent'");
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infPanelRL = null;
    target.textinfTV = null;
    target.parent = null;
  }
}
