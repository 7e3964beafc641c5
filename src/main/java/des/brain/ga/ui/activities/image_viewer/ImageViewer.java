/*
 * Displays one remote image. onCreate binds the ImageView and reads the "imageUrl" extra. onResume
 * loads that URL with Picasso behind a progress HUD that the load callbacks then dismiss.
 * showLoading and hideLoading share that HUD, and their isShowing checks make repeated calls
 * harmless.
 */
package des.brain.ga.ui.activities.image_viewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import des.brain.ga.R;
import des.brain.ga.utils.Utils;

public class ImageViewer extends AppCompatActivity  {

    @BindView(R.id.imageView)
    ImageView imageView;

    String imageUrl = null;
    private KProgressHUD kProgressHUD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        // Binding has to come before any use of imageView, because the Picasso call in onResume
        // writes into it.
        ButterKnife.bind(this);
        kProgressHUD = Utils.getKProgressHUD(ImageViewer.this);

        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the extra is absent, and onResume then loads nothing.
            imageUrl = intent.getStringExtra("imageUrl");
        }
    }

    public void showLoading() {
        if (!kProgressHUD.isShowing()) kProgressHUD.show();
    }

    public void hideLoading() {
        if (kProgressHUD.isShowing()) kProgressHUD.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops the HUD dialog from outliving the activity while a load is still
        // pending.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onResume () {
        super.onResume();
        // Runs on every resume, so returning to the screen loads the image again.
        if (imageUrl != null) {
            showLoading();
            Picasso.get().load(imageUrl).error(R.drawable.image_not_aviable).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    imageView.setVisibility(View.VISIBLE);
                    hideLoading();

                }

                @Override
                public void onError(Exception e) {
                    // On failure Picasso has already set the error drawable, so the view is shown
                    // in either outcome.
                    imageView.setVisibility(View.VISIBLE);
                    hideLoading();
                }
            });
        }
    }
}
