/*
 * Robolectric tests of the AI chat screen and its empty-state view, run in the keyboard process
 * role at a fixed 360x780 dp portrait size. The first and third tests build the activity through
 * its whole lifecycle and read its private state by reflection. The second test drives a
 * standalone AppEmptyView through the Loading, Error and Success statuses and checks which of its
 * two children shows.
 */
package com.tencent.wetype.plugin.hld.aichat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr;
import com.tencent.wetype.plugin.hld.aichat.model.AiChatViewModel;
import com.tencent.wetype.plugin.ime.view.AppEmptyView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** AI chat: the screen asks the gateway stand-in for its page; the page built from the request comes (Success) and is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class AiChatActivityTest {
    @Test
    public void pageAnswerReachesSuccess() {
        // setup() runs create, start and resume, so the screen has issued its page request before
        // the settle loop.
        AiChatActivity screen = Robolectric.buildActivity(AiChatActivity.class).setup().get();
        // The status is read only after four settle rounds, giving the asynchronous page request
        // and its result time to arrive.
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        // Called by reflection, so a rename of getViewModel breaks this test at run time rather
        // than at compile time.
        AiChatViewModel model = ReflectionHelpers.callInstanceMethod(screen, "getViewModel");
        // Compares the status value's string form, so that form must stay exactly "Success".
        assertEquals("Success", model.getStatus().getValue().toString());
        // Shows the response was also kept in the AiChatMgr singleton, not only handed to the
        // screen.
        assertTrue(AiChatMgr.INSTANCE.getCachedAppResponse().getHtml().contains("AskCmdTypeMultiTurn"));
    }

    @Test
    public void theEmptyPageShowsDotsWhileLoadingAndRetryOnError() {
        // Built directly on the application context; no activity is needed to switch its statuses.
        AppEmptyView page = new AppEmptyView(RuntimeEnvironment.getApplication());
        page.updatePageStatus(AppEmptyView.Status.Loading);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The checks go by child index: during Loading child 0 is hidden and child 1 shows, so
        // reordering the view's children breaks them.
        assertEquals(View.GONE, page.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, page.getChildAt(1).getVisibility());
        page.updatePageStatus(AppEmptyView.Status.Error);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.VISIBLE, page.getChildAt(0).getVisibility());
        assertEquals(View.GONE, page.getChildAt(1).getVisibility());
        // Success hides the whole view, not just its children.
        page.updatePageStatus(AppEmptyView.Status.Success);
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void navigationBarShowsItsDescription() {
        AiChatActivity screen = Robolectric.buildActivity(AiChatActivity.class).setup().get();
        // Field names are matched by reflection and must equal the private field names exactly.
        Object bar = ReflectionHelpers.getField(screen, "mAiChatNavigationBar");
        TextView desc = ReflectionHelpers.getField(bar, "descView");
        assertTrue(desc.getText().length() > 0);
        assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(bar, "descContainer")).getVisibility());
    }
}
