/*
 * Finds the ImageViewer's image view in a view tree and stores it in the activity's field, and
 * unbind clears that field again.
 */
package des.brain.ga.ui.activities.image_viewer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import des.brain.ga.R;

@UiThread
public class ImageViewer_ViewBinding implements Unbinder {
  private ImageViewer target;

  @UiThread
  public ImageViewer_ViewBinding(ImageViewer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewer_ViewBinding(ImageViewer target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a second unbind hits the exception above.
    this.target = null;

    target.imageView = null;
  }
}
