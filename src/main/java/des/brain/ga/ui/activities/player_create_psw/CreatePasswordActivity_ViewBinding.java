/*
 * Connects CreatePasswordActivity's proPassET to the proPass view and routes clicks on savePlayer
 * and loginScreen to saveUser and launchLogin. The views are looked up once in the constructor,
 * the listeners ignore rapid repeat taps, and unbind removes the listeners and clears the
 * references, which may happen only once.
 */
package des.brain.ga.ui.activities.player_create_psw;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class CreatePasswordActivity_ViewBinding implements Unbinder {
  private CreatePasswordActivity target;

  private View view2131296902;

  private View view2131296693;

  public CreatePasswordActivity_ViewBinding(CreatePasswordActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  public CreatePasswordActivity_ViewBinding(final CreatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws with the given description instead of leaving the field null.
    target.proPassET = Utils.findRequiredViewAsType(source, R.id.proPass, "field 'proPassET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.savePlayer, "method 'saveUser'");
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginScreen, "method 'launchLogin'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchLogin();
      }
    });
  }

  @Override
  public void unbind() {
    CreatePasswordActivity target = this.target;
    // A second unbind throws because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proPassET = null;

    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
  }
}
