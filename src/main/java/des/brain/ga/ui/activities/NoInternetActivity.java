/*
 * Shows the no-internet screen, records a view event on creation, and lets the user retry from a
 * reload button.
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

public class NoInternetActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_no_internet);
        ButterKnife.bind(this);

        CustomEvents.generalEvent(this,"no_internet_view");
    }

    @OnClick(R.id.reloadBtn)
    public void reloadInternet()
    {
        // When offline the tap does nothing and the screen stays; once online, the Retrofit client
        // is rebuilt before ChooseLoginOrOnboarding restarts the flow.
        if(Utils.isOnline(this)) {
            App.recreateRetrofit();
            Intent mainAct = new Intent(NoInternetActivity.this, ChooseLoginOrOnboarding.class);
            mainAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainAct);
            finish();
        }
    }
}
