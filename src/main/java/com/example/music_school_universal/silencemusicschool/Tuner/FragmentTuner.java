/*
 * Fragment with no members of its own; FragmentTuner_ViewBinding takes it as its target.
 */
package com.example.music_school_universal.silencemusicschool.Tuner;

import androidx.fragment.app.Fragment;

public class FragmentTuner extends Fragment {
}
