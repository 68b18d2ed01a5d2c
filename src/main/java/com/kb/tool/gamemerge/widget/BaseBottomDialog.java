/*
 * Base for full-width dialogs pinned to the bottom of the screen, whose subclasses only supply a
 * layout id. The constructor inflates that layout, sizes the window and registers the dialog as an
 * observer of the hosting activity's lifecycle. A dialog still showing is therefore dismissed when
 * the activity is destroyed. The showing flag follows the calls to show and dismiss.
 */
package com.kb.tool.gamemerge.widget;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.sinyee.babybus.gameworld.design.home.friends.fun.life.story.kbinstaller.R;

public abstract class BaseBottomDialog extends BaseDialog implements LifecycleObserver {

    protected final String tag = getClass().getSimpleName();

    protected View contentView;

    protected Context context;
    /**
     * show sets this flag and dismiss clears it. onDestroy reads it to decide whether to dismiss.
     */
    private boolean showing = false;

    public BaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }
    public BaseBottomDialog(Context context) {
        this(context, R.style.BottomDialogStyle2);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        showing = false;
    }

    /**
     * This runs from the constructor, so overrides of it and getLayoutId run before subclass field
     * initializers and must not rely on subclass fields. A context that is not an
     * AppCompatActivity throws here, after the content view has already been set.
     */
    protected void init(Context context) {
        this.context = context;
        contentView = View.inflate(this.context, getLayoutId(), null);
        setCancelable(true);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(contentView);
        if (!(this.context instanceof AppCompatActivity)) {
            throw new IllegalArgumentException("上下文必须为Activity");
        }
        ((AppCompatActivity) this.context).getLifecycle().addObserver(this);
    }

    @Override
    public void show() {
        super.show();
        showing = true;
    }

    protected abstract int getLayoutId();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (showing) {
            dismiss();
        }
    }
}
