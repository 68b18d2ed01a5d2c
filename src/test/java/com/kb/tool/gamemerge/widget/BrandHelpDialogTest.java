/*
 * Robolectric tests of BrandHelpDialog, a bottom sheet that shows a help entry's title above a
 * WebView loading its link, and of the themed constructor of BaseBottomDialog. They drive the host
 * activity through its lifecycle to check the ties to it. Destroying the activity must dismiss the
 * sheet and destroy the page. Showing over a finishing or destroyed activity must only log. A
 * context that is not an Activity must be rejected at construction.
 */
package com.kb.tool.gamemerge.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import com.kb.tool.gamemerge.network.bean.BrandHelperEntity;
import com.sinyee.babybus.gameworld.design.home.friends.fun.life.story.kbinstaller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BrandHelpDialogTest {

    /** A sheet of the app's own that picks its theme through the themed constructor. */
    public static class ThemedSheet extends BaseBottomDialog {
        public ThemedSheet(Context context) {
            super(context, R.style.BottomDialogStyle2);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.custom_dialog_layout;
        }
    }

    /**
     * Kept so a test can later pause, stop and destroy the same activity the dialog is bound to.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    private static BrandHelperEntity entity() {
        BrandHelperEntity entity = new BrandHelperEntity();
        entity.setTitle("Help");
        entity.setLink("https://example.com/help");
        return entity;
    }

    /**
     * Takes the container's first child as the page, so the lookup depends on the WebView being
     * the only or first view placed there.
     */
    private static WebView webView(BaseBottomDialog dialog) {
        return (WebView) ((FrameLayout) dialog.findViewById(R.id.fl_webview_container)).getChildAt(0);
    }

    /**
     * A bottom sheet here means a window that spans the full width and sits at the bottom gravity.
     */
    private static void assertBottomSheet(BaseBottomDialog dialog) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity);
    }

    @Test
    public void showHelpShowsTitleAndPageInBottomSheet() {
        BrandHelpDialog dialog = new BrandHelpDialog(activity);
        dialog.showHelp(entity());

        assertTrue(dialog.isShowing());
        assertBottomSheet(dialog);
        assertEquals("Help", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        WebView page = webView(dialog);
        assertEquals("https://example.com/help", shadowOf(page).getLastLoadedUrl());
        // The page is expected to run with JavaScript off and text zoom at exactly 100 percent.
        assertFalse(page.getSettings().getJavaScriptEnabled());
        assertEquals(100, page.getSettings().getTextZoom());
    }

    @Test
    public void showHelpWithoutEntityKeepsLayoutTitleAndLoadsNothing() {
        BrandHelpDialog dialog = new BrandHelpDialog(activity);
        // A null entry must still show the sheet; it keeps the title from the layout and never
        // calls loadUrl, so the last loaded URL stays null.
        dialog.showHelp(null);

        assertTrue(dialog.isShowing());
        assertEquals("使用帮助", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertNull(shadowOf(webView(dialog)).getLastLoadedUrl());
    }

    @Test
    public void closeAndKnowButtonsDismiss() {
        // A new dialog on each pass, since the previous one has already been dismissed; both
        // buttons must close the sheet.
        for (int id : new int[] {R.id.iv_close, R.id.tv_i_know}) {
            BrandHelpDialog dialog = new BrandHelpDialog(activity);
            dialog.showHelp(entity());
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void destroyingActivityDismissesSheetAndDestroysPage() {
        BrandHelpDialog dialog = new BrandHelpDialog(activity);
        dialog.showHelp(entity());
        WebView page = webView(dialog);

        // The steps run in real lifecycle order, and destroy is the step expected to trigger both
        // the dismissal and the page's destroy call.
        controller.pause().stop().destroy();

        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(page).wasDestroyCalled());
    }

    @Test
    public void showHelpOverEndedActivityOnlyLogs() {
        // finish() only marks the activity as finishing; it is not destroyed yet, which is the
        // first of the two refused cases.
        activity.finish();
        BrandHelpDialog finishing = new BrandHelpDialog(activity);
        finishing.showHelp(entity());
        assertFalse(finishing.isShowing());

        // setup() followed by destroy() yields an activity that is fully destroyed, the second
        // refused case.
        AppCompatActivity ended = Robolectric.buildActivity(AppCompatActivity.class).setup().destroy().get();
        BrandHelpDialog destroyed = new BrandHelpDialog(ended);
        destroyed.showHelp(entity());
        assertFalse(destroyed.isShowing());

        // Logs under the tag collect in order, so the first entry comes from the finishing case
        // and the last from the destroyed case.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BrandHelpDialog");
        assertEquals("弹窗失败，Activity已经结束", logs.get(0).msg);
        assertEquals("弹窗失败，Activity已经销毁", logs.get(logs.size() - 1).msg);
        // An application context has no Activity behind it, so construction itself must throw
        // instead of building a sheet.
        assertThrows(IllegalArgumentException.class,
                () -> new BrandHelpDialog(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void themedConstructorBuildsSheetBoundToActivity() {
        ThemedSheet sheet = new ThemedSheet(activity);
        sheet.show();

        assertNotNull(sheet.findViewById(R.id.dialog_title));
        assertBottomSheet(sheet);
        // A sheet built through the themed constructor must also be dismissed when its activity is
        // destroyed.
        controller.pause().stop().destroy();
        assertFalse(sheet.isShowing());
    }
}
