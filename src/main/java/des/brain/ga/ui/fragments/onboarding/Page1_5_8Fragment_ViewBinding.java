/*
 * Connects the buttons of Page1_5_8Fragment's layout to its click handlers and later disconnects
 * them. The constructor looks up each button by id in the inflated root, keeps a reference to it
 * and installs a debouncing listener that forwards to the matching fragment method. unbind
 * reverses each step so the views stop holding the fragment.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page1_5_8Fragment_ViewBinding implements Unbinder {
  private Page1_5_8Fragment target;

  private View btn1000_50000View;
  private View btn50000_15000View;
  private View btn15000_100000View;
  private View btnMore100000View;
  private View goToPage1_5View;

  public Page1_5_8Fragment_ViewBinding(final Page1_5_8Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the handler in the error message.
    view = Utils.findRequiredView(source, R.id.btn1000_50000, "method 'btn1000_50000'");
    btn1000_50000View = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not trigger two page changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn1000_50000();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn50000_15000, "method 'btn50000_15000'");
    btn50000_15000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn50000_15000();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn15000_100000, "method 'btn15000_100000'");
    btn15000_100000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn15000_100000();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore100000, "method 'btnMore100000'");
    btnMore100000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMore100000();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_page_1_5, "method 'go_to_page_1_5'");
    goToPage1_5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_to_page_1_5();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: a second unbind finds it null and throws rather than
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener removes the anonymous class that captures the fragment, so the view
    // tree no longer references it after unbinding.
    btn1000_50000View.setOnClickListener(null);
    btn1000_50000View = null;
    btn50000_15000View.setOnClickListener(null);
    btn50000_15000View = null;
    btn15000_100000View.setOnClickListener(null);
    btn15000_100000View = null;
    btnMore100000View.setOnClickListener(null);
    btnMore100000View = null;
    goToPage1_5View.setOnClickListener(null);
    goToPage1_5View = null;
  }
}
