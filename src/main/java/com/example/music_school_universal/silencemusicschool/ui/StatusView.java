/*
 * Switches a status display between a loading state, with the progress bar visible, and a finished
 * state with the bar gone, and writes the given message each time. showResult, showMessage and
 * showNotice do the same thing under different names.
 */
package com.example.music_school_universal.silencemusicschool.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

// Simple class that easily allows to change the status view.
public class StatusView {

  private CardView cardView;
  private TextView textView;
  private ProgressBar progressBar;

  public StatusView(CardView cardView, ProgressBar progressBar, TextView textView) {
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.textView = textView;


  }

  @SuppressLint("SetTextI18n")
  public void showLoading(String msg) {
    progressBar.setVisibility(View.VISIBLE);
    textView.setText(msg);
  }

  public void showResult(String msg) {
    // GONE, unlike INVISIBLE, also frees the space the bar takes in the layout.
    progressBar.setVisibility(View.GONE);
    textView.setText(msg);

  }

  public void showMessage(String message) {
    progressBar.setVisibility(View.GONE);
    textView.setText(message);
  }

  public void showNotice(String notice) {
    progressBar.setVisibility(View.GONE);
    textView.setText(notice);

  }



}
