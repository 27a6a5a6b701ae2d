/*
 * Inflates the fragment_main layout into rootView and binds it with ButterKnife; the other two
 * lifecycle overrides only call the superclass, so the fragment has no other behavior.
 */
package com.example.music_school_universal.silencemusicschool.Main.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.example.music_school_universal.silencemusicschool.R;

public class FragmentMain extends Fragment {

    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Passing false leaves it to the fragment manager to attach the view to the container,
        // while container is still used for the layout parameters.
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
