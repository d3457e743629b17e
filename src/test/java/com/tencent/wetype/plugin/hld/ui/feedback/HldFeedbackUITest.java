/*
 * Builds the help page, clicks its feedback container and checks that the next activity started
 * through the application is the feedback chat.
 */
package com.tencent.wetype.plugin.hld.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.wetype.plugin.hld.reactnative.activity.FeedbackChatActivity;
import com.tencent.wetype.plugin.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Help and feedback: the help page's feedback button opens the feedback chat through the feedback scheme. */
@RunWith(RobolectricTestRunner.class)
public class HldFeedbackUITest {
    @Test
    public void feedbackButtonOpensFeedbackChat() {
        // setup runs create, start and resume, so the container exists and its listener is set.
        HldFeedbackUI page = Robolectric.buildActivity(HldFeedbackUI.class).setup().get();
        page.findViewById(R.id.feedback_container).performClick();
        // Idled because the click may post the launch, going through the feedback scheme, instead
        // of starting it at once.
        ShadowLooper.idleMainLooper();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
