/*
 * Robolectric tests that start from the launcher menu, click numbered buttons and build whichever
 * book activity the click asked for. They then check which drawable the ZoomImageView pager shows.
 * Swipes and pinches are synthetic MotionEvents made by touch(), and zoom and pan are read from
 * the shown page's image matrix. Ad behaviour is checked through what the StartApp stubs log under
 * the tag StartAppAd.
 */
package com.valradex.DaalRecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaalRecipesTest {
    /**
     * This array holds the first page each book shows, indexed by button number minus one. The
     * order is not alphabetical: book 4 expects f1 and book 5 expects e1.
     */
    private static final int[] PAGES = {
            R.drawable.a1, R.drawable.b1, R.drawable.c1, R.drawable.f1, R.drawable.e1, R.drawable.g1,
            R.drawable.h1, R.drawable.i1, R.drawable.j1, R.drawable.k1, R.drawable.l1, R.drawable.m1,
            R.drawable.n1, R.drawable.o1, R.drawable.p1, R.drawable.q1, R.drawable.r1, R.drawable.s1,
            R.drawable.t1, R.drawable.u1, R.drawable.v1, R.drawable.w1, R.drawable.x1, R.drawable.y1,
            R.drawable.z1, R.drawable.aa1, R.drawable.ab1, R.drawable.ac1, R.drawable.ad1, R.drawable.ae1,
            R.drawable.af1, R.drawable.ag1};

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    private static ActivityController<SecondMainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // This fails if the manifest's launcher resolves to any class but SecondMainActivity,
        // instead of testing a menu the user never sees.
        assertEquals(SecondMainActivity.class.getName(), context.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        return Robolectric.buildActivity(SecondMainActivity.class, main).setup();
    }

    private static Button button(Activity menu, int n) {
        // The id is found by resource name "button" + n, and getIdentifier gives 0 for an unknown
        // name.
        return menu.findViewById(menu.getResources().getIdentifier("button" + n, "id", menu.getPackageName()));
    }

    /** Clicks menu button n and starts the book activity that it asked for. */
    private static ZoomImageView open(int n) throws Exception {
        SecondMainActivity menu = launch().get();
        assertEquals("Book " + n, button(menu, n).getText().toString());
        button(menu, n).performClick();
        // Robolectric records the intent instead of starting it, so the test builds the named book
        // activity itself from that intent.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        Class<? extends Activity> book = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(book, intent).setup().get().findViewById(R.id.view_pager);
    }

    /** The page that the pager shows. */
    private static TouchImageView page(ZoomImageView pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages lie side by side one pager width apart, so the page on screen is the child
            // whose left edge equals the scroll offset. With width 480 and item 1 shown, both
            // values are 480.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (TouchImageView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    private static int shown(ZoomImageView pager) {
        // Robolectric's drawable shadow keeps the resource id the drawable was loaded from, which
        // the tests compare with R.drawable ids.
        return shadowOf(page(pager).getDrawable()).getCreatedFromResId();
    }

    /** A one-finger drag to the right across the pager, in steps, then release. */
    private static void swipeRight(ZoomImageView pager) {
        long down = SystemClock.uptimeMillis();
        touch(pager, down, MotionEvent.ACTION_DOWN, 0.3f, 1);
        for (int step = 1; step <= 10; step++) {
            // Ten moves of 0.06 widths, 20 ms apart, carry the finger from 0.3 to 0.9, where it is
            // released.
            touch(pager, down + 20 * step, MotionEvent.ACTION_MOVE, 0.3f + 0.06f * step, 1);
        }
        touch(pager, down + 220, MotionEvent.ACTION_UP, 0.9f, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // what drawing frames do: the page scrolls to its end
        pager.computeScroll();
    }

    /** Two fingers about the pager's centre, spread from one distance to another (in widths). */
    private static void pinch(ZoomImageView pager, float fromSpan, float toSpan) {
        long down = SystemClock.uptimeMillis();
        touch(pager, down, MotionEvent.ACTION_DOWN, 0.5f - fromSpan / 2, 1);
        // 1 << 8 puts pointer index 1 into the action's index bits, marking the second finger as
        // the one going down.
        touch(pager, down, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, fromSpan, 2);
        for (int step = 1; step <= 2; step++) {
            // There are two moves, first to halfway and then to the full span. For 0.25 to 0.75
            // the spans are 0.5 and then 0.75.
            touch(pager, down + 20 * step, MotionEvent.ACTION_MOVE, fromSpan + (toSpan - fromSpan) * step / 2, 2);
        }
        touch(pager, down + 60, MotionEvent.ACTION_POINTER_UP | 1 << 8, toSpan, 2);
        // The last finger lifts at 0.5 - toSpan / 2, where its two-finger position ended, so the
        // release adds no movement.
        touch(pager, down + 60, MotionEvent.ACTION_UP, 0.5f - toSpan / 2, 1);
    }

    /** One finger at x, or two fingers x apart about the centre; x in the pager's widths. */
    private static void touch(ZoomImageView pager, long time, int action, float x, int fingers) {
        PointerProperties[] properties = new PointerProperties[fingers];
        PointerCoords[] coords = new PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new PointerProperties();
            properties[i].id = i;
            coords[i] = new PointerCoords();
            // With two fingers, i = 0 lands at 0.5 - x / 2 and i = 1 at 0.5 + x / 2. For example,
            // x = 0.25 gives 0.375 and 0.625 of the width.
            coords[i].x = pager.getWidth() * (fingers == 1 ? x : 0.5f + (i - 0.5f) * x);
            coords[i].y = pager.getHeight() / 2f;
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static float matrix(ZoomImageView pager, int index) {
        float[] values = new float[9];
        page(pager).getImageMatrix().getValues(values);
        return values[index];
    }

    private static List<String> adCalls() {
        List<String> calls = new ArrayList<>();
        // Both stubs log under this tag, so the list keeps the calls in the order they were made.
        ShadowLog.getLogsForTag("StartAppAd").forEach(item -> calls.add(item.msg));
        return calls;
    }

    @Test
    public void eachButtonOpensItsBookOnItsOwnPage() throws Exception {
        for (int n = 1; n <= 32; n++) {
            assertEquals("book " + n, PAGES[n - 1], shown(open(n)));
        }
    }

    @Test
    public void oddButtonsFromThreeAndButtonThirtyTwoShowAnAdAfterTheirBook() {
        SecondMainActivity menu = launch().get();
        for (int n = 1; n <= 32; n++) {
            // Clearing before each click leaves only that click's ad calls.
            ShadowLog.clear();
            button(menu, n).performClick();
            assertTrue(shadowOf(menu).getNextStartedActivity() != null);
            // && binds before ||, so showAd is expected for 32 and for odd n from 3 up. For
            // example, n = 7 gives showAd, while n = 1 and n = 8 give nothing.
            assertEquals("button" + n, n == 32 || n >= 3 && n % 2 == 1 ? List.of("showAd") : List.of(), adCalls());
        }
    }

    @Test
    public void adFollowsTheMenuLifecycle() {
        ActivityController<SecondMainActivity> controller = launch();
        ShadowLog.clear();
        controller.pause().resume();
        controller.get().onBackPressed();
        assertEquals(List.of("onPause", "onResume", "onBackPressed"), adCalls());
        // Back must still finish the menu after the ad has been told.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void twoPageBookOpensOnItsLastPageAndASwipeTurnsBack() throws Exception {
        ZoomImageView pager = open(2);
        // Book 2 opens on item 1, which holds b1, and the swipe back to item 0 shows b2.
        assertEquals(R.drawable.b1, shown(pager));
        swipeRight(pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.b2, shown(pager));
    }

    @Test
    public void aPinchZoomsAPageWhichPansUntilItsEdgeBeforeThePageTurns() throws Exception {
        ZoomImageView pager = open(2);
        float normal = matrix(pager, Matrix.MSCALE_X);
        // Spreading from 0.25 to 0.75 of the width triples the finger distance, so the scale
        // should be three times the fitted one while the page stays put.
        pinch(pager, 0.25f, 0.75f);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3 * normal, matrix(pager, Matrix.MSCALE_X), 0.01f);
        float left = matrix(pager, Matrix.MTRANS_X);
        swipeRight(pager);
        assertEquals(1, pager.getCurrentItem());
        // A larger x translation means the zoomed image panned right with the finger instead of
        // the pager turning.
        assertTrue(matrix(pager, Matrix.MTRANS_X) > left);
        swipeRight(pager);
        // A translation of 0 puts the image's left edge at the view's left edge, and only the
        // swipe after that turns the page.
        assertEquals(0, matrix(pager, Matrix.MTRANS_X), 0.01f);
        swipeRight(pager);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aPageNeverZoomsBelowItsFittedSize() throws Exception {
        ZoomImageView pager = open(1);
        float normal = matrix(pager, Matrix.MSCALE_X);
        float left = matrix(pager, Matrix.MTRANS_X);
        // Zooming in 4x and then pinching to a sixteenth leaves a net quarter. That must be
        // clamped back to the fitted scale and position.
        pinch(pager, 0.2f, 0.8f);
        pinch(pager, 0.8f, 0.05f);
        assertEquals(normal, matrix(pager, Matrix.MSCALE_X), 0.001f);
        assertEquals(left, matrix(pager, Matrix.MTRANS_X), 0.01f);
    }
}
