/*
 * Links CreatePlAccFragment's annotated fields and click handlers to views in its inflated layout.
 * The constructor looks up each required view by id and casts it; ButterKnife throws if a view is
 * missing or has the wrong type. The cancel, create and language buttons get
 * DebouncingOnClickListeners that forward to cancelAction, createAccount and actionChooseLng,
 * which drops quick repeat clicks. Those three views are kept in fields so unbind can detach their
 * listeners, and unbind nulls every reference and works only once.
 */
package des.brain.ga.ui.fragments.profile.create_player_acc;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import des.brain.ga.R;

public class CreatePlAccFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as cleared.
     */
    private CreatePlAccFragment target;

    /**
     * Clickable views are kept only so unbind can remove their listeners.
     */
    private View view7f09008e;
    private View view7f0900dd;
    private View view7f09007f;

    public CreatePlAccFragment_ViewBinding(final CreatePlAccFragment target, View source) {
        this.target = target;

        View view;
        // The quoted string names the field in the error raised when the view is missing or has
        // the wrong type.
        target.languageTV = Utils.findRequiredViewAsType(source, R.id.createlanguageTV, "field 'languageTV'", TextView.class);
        target.playerCommentET = Utils.findRequiredViewAsType(source, R.id.playerComment, "field 'playerCommentET'", EditText.class);
        target.defVideo = Utils.findRequiredViewAsType(source, R.id.defVideoCreate, "field 'defVideo'", JzvdStd.class);
        target.playerNameEt = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'playerNameEt'", EditText.class);
        target.playerSurnameEt = Utils.findRequiredViewAsType(source, R.id.playerSurname, "field 'playerSurnameEt'", EditText.class);
        target.playerEmailEt = Utils.findRequiredViewAsType(source, R.id.playerEmail, "field 'playerEmailEt'", EditText.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.addDeffMessage = Utils.findRequiredViewAsType(source, R.id.addDeffMessage, "field 'addDeffMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelAction'");
        view7f09008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.createPlayerAccBtn, "method 'createAccount'");
        view7f0900dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createAccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChooseLanguagePlayer, "method 'actionChooseLng'");
        view7f09007f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionChooseLng();
            }
        });
    }

    @Override
    public void unbind() {
        CreatePlAccFragment target = this.target;
        // A second call to unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.languageTV = null;
        target.playerCommentET = null;
        target.defVideo = null;
        target.playerNameEt = null;
        target.playerSurnameEt = null;
        target.playerEmailEt = null;
        target.nestedScrollView = null;
        target.addDeffMessage = null;

        // Removing the listeners stops these views from keeping a reference to the fragment after
        // unbinding.
        view7f09008e.setOnClickListener(null);
        view7f09008e = null;
        view7f0900dd.setOnClickListener(null);
        view7f0900dd = null;
        view7f09007f.setOnClickListener(null);
        view7f09007f = null;
    }
}
