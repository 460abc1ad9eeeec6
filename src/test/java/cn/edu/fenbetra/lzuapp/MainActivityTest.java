/*
 * Drives MainActivity under Robolectric and checks that the pager's page and the highlighted tab
 * icon stay in step after start-up, taps, a swipe and the settings menu item. Each test gets a
 * fresh activity from start().
 */
package cn.edu.fenbetra.lzuapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] IMGS = { R.id.id_tab_index_img, R.id.id_tab_address_img, R.id.id_tab_frd_img,
            R.id.id_tab_settings_img };
    private static final int[] TEXTS = { R.id.id_tab_index_text, R.id.id_tab_address_text, R.id.id_tab_frd_text,
            R.id.id_tab_settings_text };
    private static final int[] PLAIN = { R.drawable.icon_index, R.drawable.icon_map, R.drawable.icon_floor,
            R.drawable.icon_link };
    private static final int[] WHITE = { R.drawable.icon_index_white, R.drawable.icon_map_white,
            R.drawable.icon_floor_white, R.drawable.icon_link_white };

    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the layout work posted during start-up, so views have sizes and positions before
        // the tests tap or drag them.
        shadowOf(Looper.getMainLooper()).idle();
        pager = activity.findViewById(R.id.id_viewpage);
    }

    private void assertShown(int page) {
        assertEquals(page, pager.getCurrentItem());
        for (int i = 0; i < IMGS.length; i++) {
            ImageView img = activity.findViewById(IMGS[i]);
            // Only the tab at page may be drawn from its white drawable and every other tab from
            // its plain one; the message names the failing tab.
            assertEquals("tab " + i, i == page ? WHITE[i] : PLAIN[i], shadowOf(img.getDrawable()).getCreatedFromResId());
        }
    }

    private void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch point is the view's centre in window coordinates, which the root view needs in
        // order to route the event to the right child by hit-testing.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and then an up at the same spot, 50 ms apart, form a click; the idle lets the
        // click and the page change it causes run.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsOnTheIndexPage() {
        assertEquals(4, pager.getAdapter().getCount());
        assertShown(0);
        TextView text = activity.findViewById(R.id.textView1);
        assertEquals(activity.getString(R.string.welcome), text.getText().toString());
    }

    @Test
    public void tappingATabShowsItsPage() {
        // Non-adjacent jumps and a return to 0 check that each tap clears the previous highlight.
        for (int i : new int[] { 2, 1, 3, 0 }) {
            tap(activity.findViewById(IMGS[i]));
            assertShown(i);
        }
        // Tapping a tab's label, not only its icon, must also lead to its page.
        tap(activity.findViewById(TEXTS[2]));
        assertShown(2);
    }

    @Test
    public void swipingMovesTheHighlight() {
        pager.beginFakeDrag();
        // A leftward drag of 70 percent of the page width, past the halfway point, is expected to
        // settle on page 1.
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(1);
    }

    @Test
    public void settingsMenuItemShowsTheSettingsPage() {
        assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL,
                R.id.action_settings, 0));
        assertShown(3);
    }
}
