/*
 * Attaches Page1_5_5Fragment's two forward handlers and its back handler to views in the inflated
 * layout, and detaches all three in unbind(). If any of the three ids is missing from the layout,
 * the constructor throws IllegalStateException at that lookup.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page1_5_5Fragment_ViewBinding implements Unbinder {
    private Page1_5_5Fragment target;

    private View view7f090174;

    private View view7f090175;

    private View view7f090170;

    public Page1_5_5Fragment_ViewBinding(final Page1_5_5Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.go_to_page_1_5_5_1_f, "method 'go_to_page_1_5_5_1_f'");
        view7f090174 = view;
        // Each debounced listener ignores further taps until the main thread runs its re-enable
        // post, so tapping _f and _s together opens Page1_5_1_1Fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go_to_page_1_5_5_1_f();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_to_page_1_5_5_1_s, "method 'go_to_page_1_5_5_1_s'");
        view7f090175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go_to_page_1_5_5_1_s();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_to_page_1_5, "method 'go_to_page_1_5'");
        view7f090170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go_to_page_1_5();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the binding as finished for the guard above. The listener removals
        // that follow are what stop the callbacks, since each listener holds its own reference to
        // the fragment.
        target = null;

        view7f090174.setOnClickListener(null);
        view7f090174 = null;
        view7f090175.setOnClickListener(null);
        view7f090175 = null;
        view7f090170.setOnClickListener(null);
        view7f090170 = null;
    }
}
