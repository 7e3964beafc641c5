/*
 * Attaches Page1_5_1Fragment's six click handlers (five range buttons and the back button) to
 * views of the inflated layout, and removes them in unbind(). Each lookup throws
 * IllegalStateException on an id missing from the layout, so the layout must contain all six ids
 * before binding succeeds.
 */
package des.brain.ga.ui.fragments.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import des.brain.ga.R;

public class Page1_5_1Fragment_ViewBinding implements Unbinder {
    private Page1_5_1Fragment target;

    private View view7f09007c;

    private View view7f09007a;

    private View view7f090079;

    private View view7f090077;

    private View view7f090083;

    private View view7f090170;

    /**
     * The views are bound in the order 54_36, 35_24, 23_12, 11_3, less-than-2, then back, which
     * differs from the fragment's declaration order. The order has no effect, because each view
     * gets its own listener.
     */
    public Page1_5_1Fragment_ViewBinding(final Page1_5_1Fragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn54_36, "method 'btn54_36'");
        view7f09007c = view;
        // Debouncing drops taps until the main thread handles the listener's re-enable post, so a
        // double tap on a range button stores the label and switches the page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn54_36();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn35_24, "method 'btn35_24'");
        view7f09007a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn35_24();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn23_12, "method 'btn23_12'");
        view7f090079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn23_12();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn11_3, "method 'btn11_3'");
        view7f090077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn11_3();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLess2, "method 'btnLess2'");
        view7f090083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnLess2();
            }
        });
        // Other screens' layouts also use the go_to_page_1_5 id, but the lookup searches only this
        // fragment's root view, so there is no clash.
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
        // Guards against a second unbind, which would otherwise reach fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f09007c.setOnClickListener(null);
        view7f09007c = null;
        view7f09007a.setOnClickListener(null);
        view7f09007a = null;
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
        view7f090077.setOnClickListener(null);
        view7f090077 = null;
        view7f090083.setOnClickListener(null);
        view7f090083 = null;
        view7f090170.setOnClickListener(null);
        view7f090170 = null;
    }
}
