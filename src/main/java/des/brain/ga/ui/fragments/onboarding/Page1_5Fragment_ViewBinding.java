/*
 * Attaches Page1_5Fragment's five click handlers to their views in the inflated layout and
 * detaches them in unbind(). The constructor looks up each view in turn and fails on the first id
 * the layout lacks. Each view is kept in its own field so that unbind() can clear exactly those
 * listeners.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page1_5Fragment_ViewBinding implements Unbinder {
    private Page1_5Fragment target;

    private View view7f090172;

    private View view7f090171;

    private View view7f090173;

    private View view7f090176;

    private View view7f090177;

    /**
     * The anonymous listeners capture the constructor parameter target, not the field, so they
     * keep calling the fragment until unbind() removes them.
     */
    public Page1_5Fragment_ViewBinding(final Page1_5Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.go_to_page_1_5_1_1, "method 'go_to_page_1_5_1_1'");
        view7f090172 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread processes its
        // re-enable post, so a fast double tap causes one page change rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go_to_page_1_5_1_1();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_to_page_1_5_1, "method 'go_to_page_1_5_1'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go_to_page_1_5_1();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_to_page_1_5_5, "method 'go_to_page_1_5_5'");
        view7f090173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go_to_page_1_5_5();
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
        view = Utils.findRequiredView(source, R.id.go_to_page_2, "method 'go_to_page_2'");
        view7f090177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go_to_page_2();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks the bindings as already cleared, so a second call throws instead of
        // touching fields that are now null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners is what stops clicks from reaching the fragment, because clearing
        // target does not affect the reference each listener captured.
        view7f090172.setOnClickListener(null);
        view7f090172 = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f090173.setOnClickListener(null);
        view7f090173 = null;
        view7f090176.setOnClickListener(null);
        view7f090176 = null;
        view7f090177.setOnClickListener(null);
        view7f090177 = null;
    }
}
