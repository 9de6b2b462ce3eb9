package com.lornevan.diary.activity;

import app.popup.PopDialog;

/**
 * The diary listener MainActivity hands to PopDialog; RijiClickListener starts the editor from
 * this$0 and dismisses val$dialog.
 */
public class MainActivity$RijiListenerImpl extends MainActivity$CloseListenerImpl implements PopDialog.RijiListener {
    public MainActivity$RijiListenerImpl(MainActivity activity, PopDialog dialog) {
        super(activity, dialog);
    }
}
