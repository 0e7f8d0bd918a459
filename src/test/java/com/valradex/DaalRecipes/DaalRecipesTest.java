package com.valradex.DaalRecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
    private static final Class<?>[] BOOKS = {
            BookActivity.class, SecondBookActivity.class, ThirdBookActivity.class, FourthBookActivity.class,
            FifthBookActivity.class, SixthBookActivity.class, SeventhBookActivity.class, EightBookActivity.class,
            NinthBookActivity.class, TenBookActivity.class, ElevenBookActivity.class, TwelveBookActivity.class,
            thirteenBookActivity.class, fourteenBookActivity.class, fifteenBookActivity.class,
            sixteenBookActivity.class, seventeenBookActivity.class, eighteenBookActivity.class,
            ninteenBookActivity.class, twentyBookActivity.class, twentyOneBookActivity.class,
            twentyTwoBookActivity.class, twentyThreeBookActivity.class, twentyFourBookActivity.class,
            twentyFiveBookActivity.class, twentySixBookActivity.class, twentySevenBookActivity.class,
            twentyEightBookActivity.class, twentyNineBookActivity.class, ThirtyBookActivity.class,
            ThirtyOneBookActivity.class, ThirtyTwoBookActivity.class};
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
        assertEquals(SecondMainActivity.class.getName(), context.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        return Robolectric.buildActivity(SecondMainActivity.class, main).setup();
    }

    private static Button button(Activity menu, int n) {
        return menu.findViewById(menu.getResources().getIdentifier("button" + n, "id", menu.getPackageName()));
    }

    /** Clicks menu button n and starts the book activity that it asked for. */
    private static ZoomImageView open(int n) throws Exception {
        SecondMainActivity menu = launch().get();
        assertEquals("Book " + n, button(menu, n).getText().toString());
        button(menu, n).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals("button" + n, BOOKS[n - 1].getName(), intent.getComponent().getClassName());
        Class<? extends Activity> book = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(book, intent).setup().get().findViewById(R.id.view_pager);
    }

    /** The page that the pager shows. */
    private static TouchImageView page(ZoomImageView pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (TouchImageView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    private static int shown(ZoomImageView pager) {
        return shadowOf(page(pager).getDrawable()).getCreatedFromResId();
    }

    /** A one-finger drag across the pager, in steps, then release. */
    private static void drag(ZoomImageView pager, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 10; step++) {
            float x = fromX + (toX - fromX) * step / 10;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // what drawing frames do: the page scrolls to its end
        pager.computeScroll();
    }

    private static List<String> adCalls() {
        List<String> calls = new ArrayList<>();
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
            ShadowLog.clear();
            button(menu, n).performClick();
            assertTrue(shadowOf(menu).getNextStartedActivity() != null);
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
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void twoPageBookOpensOnItsLastPageAndASwipeTurnsBack() throws Exception {
        ZoomImageView pager = open(2);
        assertEquals(R.drawable.b1, shown(pager));
        drag(pager, pager.getWidth() * 0.3f, pager.getWidth() * 0.9f);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.b2, shown(pager));
    }
}
