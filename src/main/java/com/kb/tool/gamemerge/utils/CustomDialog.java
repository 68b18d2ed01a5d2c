/*
 * Shows a centred alert with a title, an optional message and confirm and cancel buttons. The
 * constructor captures every value, and onCreate applies them to the layout. An empty text keeps
 * the layout's default, except an empty message, which hides the message view. The cancel button
 * dismisses by default when no listener is given, but confirm only runs the caller's listener, so
 * that listener must call dismiss itself. disableBackKey can be called at any time to swallow the
 * back key.
 */
package com.kb.tool.gamemerge.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sinyee.babybus.gameworld.design.home.friends.fun.life.story.kbinstaller.R;

public class CustomDialog extends Dialog {

    private String title;
    private String message ;
    private String confirmText;
    private String cancelText;

    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    /**
     * A value of 1 hides the cancel button and its divider, and any other value shows both
     * buttons. The field is private and never reassigned here, so onCreate takes the two-button
     * branch.
     */
    private int buttonStyle = 2 ; // 1，一个按钮；2，两个按钮

    public CustomDialog(Context context, String title, String message,
                        View.OnClickListener confirmListener, View.OnClickListener cancelListener,String confirmText,String cancelText) {
        super(context, R.style.Dialog); // 自定义样式
        this.title  = title;
        this.message    = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener= confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views can only be looked up after setContentView, because findViewById returns null
        // before the layout is inflated.
        setContentView(R.layout.custom_dialog_layout);

        TextView title   = findViewById(R.id.dialog_title);
        TextView content = findViewById(R.id.dialog_content);
        TextView confirm = findViewById(R.id.dialog_confirm);
        TextView cancel  = findViewById(R.id.dialog_cancel);
        View line        = findViewById(R.id.dialog_line);

        if (!TextUtils.isEmpty(this.title)) {
            title.setText(this.title);
        }
        if (!TextUtils.isEmpty(this.message)) {
            content.setText(this.message);
        }else{
            content.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.confirmText)) {
            confirm.setText(this.confirmText);
        }
        if (!TextUtils.isEmpty(this.cancelText)) {
            cancel.setText(this.cancelText);
        }

        // 按钮个数处理
        if (1 == buttonStyle){ // 一个按钮
            line.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            // A null confirm listener leaves the button with no handler, so tapping it does
            // nothing and the dialog stays open.
            if (null != confirmListener) {
                confirm.setOnClickListener(confirmListener);
            }
        }else{ // 两个按钮
            if (null != confirmListener) {
                confirm.setOnClickListener(confirmListener);
            }
            if (null != cancelListener) {
                cancel.setOnClickListener(cancelListener);
            }else{ // 默认关闭
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * 禁止系统返回键
     */
    public void disableBackKey() {
        setOnKeyListener(new OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Only the up event is consumed. Dialog acts on the back key at key up, so
                // swallowing it keeps the dialog open, and the down event still passes through.
                // Other keys return false and keep their default handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    return true;
                }
                return false;
            }
        });
    }
}
