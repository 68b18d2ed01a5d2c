/*
 * Robolectric tests of CustomDialog, whose constructor, as used here, takes the context, title,
 * message, confirm listener, cancel listener, confirm text and cancel text. They check that given
 * texts and listeners are applied, that null or empty texts fall back to the layout's defaults,
 * that cancel with no listener dismisses, and that back closes the dialog unless disableBackKey
 * was called. Each test shows the dialog before it inspects views or sends keys.
 */
package com.kb.tool.gamemerge.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sinyee.babybus.gameworld.design.home.friends.fun.life.story.kbinstaller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    /**
     * setup() runs the activity through create, start and resume, so a dialog shown over it can
     * attach its window.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Casts the view to TextView, so an id that is missing or is not a TextView fails the test
     * with an exception rather than an assertion.
     */
    private static String text(CustomDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void pressBack(CustomDialog dialog) {
        shadowOf(Looper.getMainLooper()).idle(); // attaches the shown window, which key tracking needs
        // Both halves of the key press are sent, because the dialog acts on back only when it sees
        // the up event after a tracked down event.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showsGivenTextsAndRunsListeners() {
        // An array lets the lambdas change the counters while the local itself stays effectively
        // final; index 0 counts confirm clicks and index 1 counts cancel clicks.
        int[] clicks = new int[2];
        CustomDialog dialog = new CustomDialog(activity, "Title", "Message",
                view -> clicks[0]++, view -> clicks[1]++, "Yes", "No");
        dialog.show();

        assertEquals("Title", text(dialog, R.id.dialog_title));
        assertEquals("Message", text(dialog, R.id.dialog_content));
        assertEquals("Yes", text(dialog, R.id.dialog_confirm));
        assertEquals("No", text(dialog, R.id.dialog_cancel));
        dialog.findViewById(R.id.dialog_confirm).performClick();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
        // With listeners supplied, neither click is expected to close the dialog.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void emptyTextsKeepLayoutAndCancelDismissesByDefault() {
        // Mixes null and "" to show that both count as empty, for the title and for the button
        // texts.
        CustomDialog dialog = new CustomDialog(activity, null, "", null, null, "", null);
        dialog.show();

        assertEquals("提示", text(dialog, R.id.dialog_title));
        // An empty message hides the content view instead of showing blank text.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_content).getVisibility());
        assertEquals("确定", text(dialog, R.id.dialog_confirm));
        assertEquals("取消", text(dialog, R.id.dialog_cancel));
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backKeyClosesUnlessDisabled() {
        CustomDialog locked = new CustomDialog(activity, "Title", "Message", null, null, null, null);
        locked.show();
        // Called after show(), so the disabled state must hold for a dialog that is already on
        // screen.
        locked.disableBackKey();
        pressBack(locked);
        assertTrue(locked.isShowing());

        CustomDialog open = new CustomDialog(activity, "Title", "Message", null, null, null, null);
        open.show();
        pressBack(open);
        assertFalse(open.isShowing());
    }
}
