// Stand-in for the QuadFlask colorpicker library (com.flask.colorpicker), which no registry here serves: only the members this app calls.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
