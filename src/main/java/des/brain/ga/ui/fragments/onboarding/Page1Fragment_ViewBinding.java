/*
 * Wires the go_to_page_1_5 view in Page1Fragment's layout to its go_to_page_1_5 method through a
 * debouncing listener, and unbind() removes that wiring; unbind may run only once per binding.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page1Fragment_ViewBinding implements Unbinder {
    private Page1Fragment target;

    private View view7f090170;

    public Page1Fragment_ViewBinding(final Page1Fragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, quoting the method text, when the layout has no view with
        // this id.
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
        target = null;

        view7f090170.setOnClickListener(null);
        view7f090170 = null;
    }
}
