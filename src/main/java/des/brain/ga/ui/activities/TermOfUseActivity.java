/*
 * Shows the terms of use as two blocks of HTML text with tappable links. The agree button logs an
 * event, posts EventTurnOnTermOfUse on the default EventBus for any subscriber and closes the
 * screen.
 */
package des.brain.ga.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import des.brain.ga.R;
import des.brain.ga.model.EventTurnOnTermOfUse;
import des.brain.ga.utils.CustomEvents;

import org.greenrobot.eventbus.EventBus;

public class TermOfUseActivity extends AppCompatActivity {
    LinearLayout LLp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_of_use);

        CustomEvents.nonAuthEvent(this ,"view_term_of_use");


        TextView termOfUseTxt1 = findViewById(R.id.termOfUseTxt1);
        TextView termOfUseTxt2 = findViewById(R.id.termOfUseTxt2);
        LLp = findViewById(R.id.LLp);

        termOfUseTxt1.setText(Html.fromHtml(getResources().getString(R.string.termOfUseBigText1)));
        // Without the link movement method, links rendered from the HTML would show but not
        // respond to taps.
        termOfUseTxt1.setMovementMethod(LinkMovementMethod.getInstance());
        termOfUseTxt1.setLinksClickable(true);

        termOfUseTxt2.setText(Html.fromHtml(getResources().getString(R.string.termOfUseBigText2)));
        termOfUseTxt2.setMovementMethod(LinkMovementMethod.getInstance());
        termOfUseTxt2.setLinksClickable(true);

        findViewById(R.id.btnAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomEvents.nonAuthEvent(TermOfUseActivity.this, "term_of_use_agree_clc");
                // Agreement is reported only through this event; the activity sets no result.
                EventBus.getDefault().post(new EventTurnOnTermOfUse());

                finish();
            }
        });

        // The cast assumes LLp's parent gives it margin layout params, and setMargins takes raw
        // pixels, so the 80 top and 500 bottom margins look smaller on denser screens.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) LLp.getLayoutParams();
        params.setMargins(0, 80, 0, 500);
        LLp.setLayoutParams(params);
    }
}
