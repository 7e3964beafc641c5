/*
 * Inflates the fragment_non_auth_video layout inside the base fragment's custom-view hook, then
 * binds the recycler and parent views onto this fragment's fields through ButterKnife.
 */
package des.brain.ga.ui.fragments.non_auth_video_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import des.brain.ga.R;
import des.brain.ga.ui.base.BaseFragment;

import java.util.ArrayList;

public class NonAuthVideoFragment extends BaseFragment {

    private static final String TAG = "NonAuthVideoFragment";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.parent)
    View parent;
    ArrayList<Object> videos = new ArrayList<>();
    View view;


    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the view is
        // returned rather than added here.
        view = inflater.inflate(R.layout.fragment_non_auth_video, container, false);
        // Binding has to come after inflation, because the annotated fields are looked up by id
        // inside this view.
        ButterKnife.bind(this, view);
        return view;
    }
}
