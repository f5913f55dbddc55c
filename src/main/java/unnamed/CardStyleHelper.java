/*
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public final class CardStyleHelper {

    private CardStyleHelper() {
    }

    /**
     * Copies the dialog window's current attributes into layoutParams. Nothing is written back to
     * the window here. getWindow() is null before the dialog is shown or created.
     */
    public static void applyDialogSize(AlertDialog dialog, WindowManager.LayoutParams layoutParams) {
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached.
     */
    public static void startAnimation(Fragment fragment, @AnimRes int anim, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), anim));
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for an
     * unknown string. The tint replaces the background's tint, and the drawable stays.
     */
    public static void setCardColor(String hex, TextView textView) {
        textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(hex)));
    }

    public static void setTextColorRes(Fragment fragment, @ColorRes int color, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(fragment.requireContext(), color));
    }

    /**
     * Does exactly what setCardColor does.
     */
    public static void setBackgroundTint(String hex, TextView textView) {
        textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(hex)));
    }

    public static void setTextTint(String hex, TextView textView) {
        textView.setTextColor(Color.parseColor(hex));
    }

    public static String appendSeparator(String text, String separator) {
        return text + separator;
    }

    /**
     * A space goes only before the suffix. For example, ("a", "b", "c") gives "ab c".
     */
    public static String appendParts(String text, String part, String suffix) {
        return text + part + " " + suffix;
    }

    public static String appendSuffix(String text, String suffix) {
        return text + " " + suffix;
    }
}
