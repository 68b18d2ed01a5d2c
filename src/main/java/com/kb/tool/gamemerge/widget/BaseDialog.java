/*
 * Dialog base that passes the context and theme resource straight to Dialog.
 */
package com.kb.tool.gamemerge.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's own dialogs.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
