package com.lornevan.diary.activity;

import app.popup.PopDialog;

/**
 * The close listener MainActivity hands to PopDialog; CloseClickListener casts to this class and
 * dismisses val$dialog.
 */
public class MainActivity$CloseListenerImpl implements PopDialog.CloseListener {
    public final MainActivity this$0;
    public final PopDialog val$dialog;

    public MainActivity$CloseListenerImpl(MainActivity activity, PopDialog dialog) {
        this$0 = activity;
        val$dialog = dialog;
    }
}
