package com.lornevan.diary.activity;

import app.popup.PopDialog;

/**
 * The note listener MainActivity hands to PopDialog; NoteClickListener starts the editor from
 * this$0 and dismisses val$dialog.
 */
public class MainActivity$NoteListenerImpl extends MainActivity$CloseListenerImpl implements PopDialog.NoteListener {
    public MainActivity$NoteListenerImpl(MainActivity activity, PopDialog dialog) {
        super(activity, dialog);
    }
}
