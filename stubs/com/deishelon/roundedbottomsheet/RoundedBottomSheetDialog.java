// Stand-in for the RoundedBottomSheet library (com.deishelon), which no registry here serves: only the members this app calls.
package com.deishelon.roundedbottomsheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class RoundedBottomSheetDialog extends BottomSheetDialog {
    /**
     * Unlike the library, this applies no rounded-corner theme.
     */
    public RoundedBottomSheetDialog(Context context) {
        super(context);
    }
}
