/*
 * Static helpers for Robolectric tests that share no state. One finds the launcher activity by
 * asking the package manager for a MAIN/LAUNCHER intent limited to this package. One walks a view
 * tree depth-first and collects the text of TextViews that are on screen. One draws a view into an
 * ARGB bitmap, copies its pixels into an AWT image and writes that image as a PNG.
 */
package com.bralanor.quranwtow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/** Helpers of the start command and the tests: the launcher from the manifest, a screen's text and picture. */
public final class Screens {
    private Screens() {}

    /** The launcher activity's class, as the manifest declares it (ACTION_MAIN + CATEGORY_LAUNCHER). */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> launcherActivity(Context context) throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        // If nothing resolves, get(0) throws IndexOutOfBoundsException; if several activities
        // match, the first one returned wins.
        return (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
    }

    /** The text of every TextView on screen (buttons, titles, list rows) under the view, one per line. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown fails when this view or any ancestor is not visible, so a hidden subtree is
        // skipped without visiting its children.
        if (!view.isShown()) return;
        // Empty texts add nothing, and getGlobalVisibleRect is false for a view clipped wholly out
        // of sight, such as a list row scrolled away.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Parents come before children and children go in index order, so the lines follow
            // layout order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the view (normally the window's decor view) and writes it as a PNG. */
    public static File savePng(View view, File file) throws IOException {
        // A view that is not yet laid out reports 0 here, and createBitmap rejects a zero size.
        int w = view.getWidth(), h = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Bitmap.getPixels and BufferedImage.setRGB both use packed ARGB ints with row stride w,
        // so the copy needs no conversion; a 1080 by 1920 view needs 2,073,600 ints.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }
}
