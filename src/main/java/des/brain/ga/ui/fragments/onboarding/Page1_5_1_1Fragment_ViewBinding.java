/*
 * Attaches Page1_5_1_1Fragment's three click handlers to the go_to_page_2, go_to_page_1_5_8 and
 * close views of its layout, and removes them in unbind(). The constructor must receive the root
 * view that holds all three ids; otherwise the first missing lookup throws IllegalStateException.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page1_5_1_1Fragment_ViewBinding implements Unbinder {
    private Page1_5_1_1Fragment target;

    private View view7f090177;

    private View view7f090176;

    private View view7f0900b9;

    public Page1_5_1_1Fragment_ViewBinding(final Page1_5_1_1Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.go_to_page_2, "method 'go_to_page_2'");
        view7f090177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go_to_page_2();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_to_page_1_5_8, "method 'go_to_page_1_5_8'");
        view7f090176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go_to_page_1_5_8();
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        view7f0900b9 = view;
        // Debounced like the other buttons, so a double tap on close calls closeOnboarding() once
        // rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        // The null check on target blocks a second unbind. The listeners captured the constructor
        // parameter, so removing them below is what actually stops the callbacks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090177.setOnClickListener(null);
        view7f090177 = null;
        view7f090176.setOnClickListener(null);
        view7f090176 = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
    }
}
