package com.miix.music.dj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Test helpers: what a screen shows, and a finger's swipe. */
public class Screen {

    /** One line for each view that is on screen: its class, id, text and image resource. */
    public static String show(View view) {
        StringBuilder out = new StringBuilder();
        walk(view, "", out, new ArrayList<View>());
        return out.toString();
    }

    /** The first view on screen whose line, as show() gives it, holds this text. */
    public static View find(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        walk(root, "", new StringBuilder(), views);
        for (View view : views) {
            if (describe(view).contains(text)) {
                return view;
            }
        }
        throw new AssertionError(text + " is not on screen:\n" + show(root));
    }

    private static void walk(View view, String indent, StringBuilder out, ArrayList<View> views) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        out.append(indent).append(describe(view)).append('\n');
        views.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            walk(((ViewGroup) view).getChildAt(i), indent + "  ", out, views);
        }
    }

    private static String describe(View view) {
        String line = view.getClass().getSimpleName();
        if (view.getId() > 0) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + '"';
        }
        Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        image = image == null ? view.getBackground() : image;
        int res = image == null ? 0 : shadowOf(image).getCreatedFromResId();
        return res > 0 ? line + " [" + view.getResources().getResourceEntryName(res) + "]" : line;
    }

    /** Drags a finger across the view, right to left (next page) or left to right. */
    public static void swipe(View view, boolean toNext) {
        float from = view.getWidth() * (toNext ? 0.9f : 0.1f), to = view.getWidth() * (toNext ? 0.1f : 0.9f);
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            SystemClock.sleep(10);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
        settle(view.getRootView());
    }

    /** Draws a second of frames, one each 16 ms, as a device does: scrolls and animations settle. */
    public static void settle(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }
}
