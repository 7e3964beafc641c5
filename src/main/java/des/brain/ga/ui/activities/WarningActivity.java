/*
 * Shows the something-went-wrong screen with a reload button, logging an event when it appears and
 * on each reload tap.
 */
package des.brain.ga.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import des.brain.ga.R;
import des.brain.ga.ui.App;
import des.brain.ga.utils.CustomEvents;
import des.brain.ga.utils.Utils;

public class WarningActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warning_fragment);
        ButterKnife.bind(this);

        CustomEvents.generalEvent(this, "something_went_wrong_view");
    }

    @OnClick(R.id.warNreloadBtn)
    public void reload() {
        // This is logged before the connectivity check, so taps made while offline are counted
        // too.
        CustomEvents.generalEvent(WarningActivity.this, "something_went_wrong_click_reload");
        // The Retrofit client is rebuilt and the flow restarted at ChooseLoginOrOnboarding only
        // when online; otherwise this screen stays.
        if(Utils.isOnline(this)) {
            App.recreateRetrofit();
            Intent mainAct = new Intent(WarningActivity.this, ChooseLoginOrOnboarding.class);
            mainAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainAct);
            finish();
        }
    }
}
