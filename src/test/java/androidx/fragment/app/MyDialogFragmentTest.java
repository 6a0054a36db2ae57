package androidx.fragment.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyDialogFragmentTest {

    @Test
    public void showAddsTheDialogAndDismissesItAfterTheGivenSeconds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the hand-written androidx.lifecycle.runtime.R id is the one lifecycle-runtime uses
        activity.setContentView(new FrameLayout(activity));
        assertSame(activity, ViewTreeLifecycleOwner.get(activity.getWindow().getDecorView()));

        MyDialogFragment dialog = new MyDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "auto", 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isAdded());
    }
}
