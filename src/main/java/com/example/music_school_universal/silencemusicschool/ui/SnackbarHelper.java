package com.example.music_school_universal.silencemusicschool.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarHelper {

    /**
     * Creates a basic Snackbar
     *
     * @param root    the parent view where the snack bar will appear form.
     * @param message to message to display in the snack bar.
     * @return a new snack bar instance.
     */
    public static Snackbar makeSnackbar(View root, String message) {
        // Only creates the snackbar; callers must call show(), and the duration is always
        // LENGTH_LONG.
        return Snackbar.make(root, message, Snackbar.LENGTH_LONG);
    }

}
