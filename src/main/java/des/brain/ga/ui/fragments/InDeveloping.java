/*
 * Placeholder screen that only inflates the in_developing layout without attaching it to the
 * container. It has no behavior of its own.
 */
package des.brain.ga.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import des.brain.ga.R;

public class InDeveloping extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.in_developing,container,false);
    }
}
