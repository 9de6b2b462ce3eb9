package com.lornevan.diary.activity;

import android.widget.ImageButton;

import app.media.KeyboardWatcher;

import com.lornevan.diary.R;

/**
 * The keyboard listener AddActivity hands to KeyboardWatcher, which swaps the icon of
 * val$keyboardButton on this$0 as the keyboard shows and hides.
 */
public class AddActivity$KeyboardListenerImpl implements KeyboardWatcher.KeyboardListener
{ public final AddActivity this$0;
  public final ImageButton val$keyboardButton;
  public int lastSystemConfiguration;

  public AddActivity$KeyboardListenerImpl(AddActivity activity, ImageButton keyboardButton)
  { this$0 = activity;
    val$keyboardButton = keyboardButton; }

  public void onKeyboardShown(int systemConfiguration)
  { if(systemConfiguration != lastSystemConfiguration) { lastSystemConfiguration = systemConfiguration; } }
  public void onKeyboardHidden(int systemConfiguration)
  { if(systemConfiguration != lastSystemConfiguration)
    { lastSystemConfiguration = systemConfiguration;
      if (this$0.keyboardShown)
      { this$0.keyboardShown = !this$0.keyboardShown; val$keyboardButton.setImageDrawable(this$0.getResources().getDrawable(R.mipmap.keyboard)); } } } }
