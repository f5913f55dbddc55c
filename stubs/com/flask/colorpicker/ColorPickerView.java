// Stand-in for the QuadFlask colorpicker library (com.flask.colorpicker), which no registry here serves: only the members this app calls.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerView extends GridLayout {

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private int selectedColor;

    /**
     * Lays out a grid of the initial colour plus density fully saturated hues instead of the
     * library's colour wheel; with density 8 the hues step by 45 degrees.
     */
    public ColorPickerView(Context context, int initialColor, int density) {
        super(context);
        setColumnCount(6);
        selectedColor = initialColor;
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        int margin = size / 10;
        addSwatch(initialColor, size, margin);
        for (int i = 0; i < density; i++) {
            addSwatch(Color.HSVToColor(new float[]{360f * i / density, 1f, 1f}), size, margin);
        }
        showSelection();
    }

    private void addSwatch(int color, int size, int margin) {
        View swatch = new View(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        swatch.setBackground(circle);
        swatch.setTag(color);
        swatch.setOnClickListener(v -> {
            selectedColor = (Integer) v.getTag();
            showSelection();
        });
        LayoutParams lp = new LayoutParams();
        lp.width = size;
        lp.height = size;
        lp.setMargins(margin, margin, margin, margin);
        addView(swatch, lp);
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View swatch = getChildAt(i);
            boolean selected = (Integer) swatch.getTag() == selectedColor;
            ((GradientDrawable) swatch.getBackground()).setStroke(selected ? 6 : 0, Color.DKGRAY);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
