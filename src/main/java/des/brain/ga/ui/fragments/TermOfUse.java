/*
 * Terms-of-use screen that renders two HTML string resources into text views with tappable links.
 * The agree button closes the screen by going back. After inflation, the screen also overrides the
 * margins of the content container.
 */
package des.brain.ga.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import des.brain.ga.R;

import java.util.Objects;

public class TermOfUse extends Fragment {
    LinearLayout LLp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.framgent_term_of_use, container, false);
        TextView textOfUseTxt1 = view.findViewById(R.id.termOfUseTxt1);
        TextView textOfUseTxt2 = view.findViewById(R.id.termOfUseTxt2);
        LLp = view.findViewById(R.id.LLp);
        // Html.fromHtml turns the resource markup into spans, and LinkMovementMethod is what makes
        // their links respond to taps.
        textOfUseTxt1.setText(Html.fromHtml(getResources().getString(R.string.termOfUseBigText1)));
        textOfUseTxt1.setMovementMethod(LinkMovementMethod.getInstance());
        textOfUseTxt1.setLinksClickable(true);
        textOfUseTxt2.setText(Html.fromHtml(getResources().getString(R.string.termOfUseBigText2)));
        textOfUseTxt2.setMovementMethod(LinkMovementMethod.getInstance());
        textOfUseTxt2.setLinksClickable(true);
        view.findViewById(R.id.btnAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing only navigates back; nothing is stored here.
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });
        // The cast requires the parent layout to give LLp margin-capable params, otherwise a
        // ClassCastException is thrown. The margins are raw pixels, 80 at the top and 500 at the
        // bottom, so their physical size depends on screen density.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) LLp.getLayoutParams();
        layoutParams.setMargins(0,80,0,500);
        LLp.setLayoutParams(layoutParams);
        return view;
    }
}
