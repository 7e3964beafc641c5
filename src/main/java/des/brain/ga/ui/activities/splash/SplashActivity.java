/*
 * Shows the splash layout, waits SPLASH_TIME milliseconds on a Handler, then starts MainActivity
 * and finishes itself so that back does not return here.
 */
package des.brain.ga.ui.activities.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import des.brain.ga.R;
import des.brain.ga.ui.activities.main.MainActivity;

/**
 * Shown briefly on a launch that skips onboarding, then hands over to MainActivity and finishes.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before MainActivity is opened; 1000 means one second.
     */
    private static final long SPLASH_TIME = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The no-argument Handler uses the looper of the thread running onCreate, which is the
        // main thread, so the runnable runs on the UI thread.
        new Handler().postDelayed(() -> {
            Intent main = new Intent(SplashActivity.this, MainActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(main);
            finish();
        }, SPLASH_TIME);
    }
}
