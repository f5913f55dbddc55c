/*
 * Concrete binding for layout_share_ayah that locates its views by id and binds no variables.
 * mapBindings fills a 6-slot array from the root using the slot numbers in sViewsWithIds, and the
 * private constructor casts those slots into the superclass fields. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty flag under this object's lock;
 * executeBindings only clears it.
 */
package com.bralanor.quranwtow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bralanor.quranwtow.R;

public class LayoutShareAyahBindingImpl extends LayoutShareAyahBinding  {

    /**
     * Slot 0 is kept for the root ConstraintLayout, so the five ids take slots 1 to 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitleShareAyah, 1);
        sViewsWithIds.put(R.id.checkboxArabic, 2);
        sViewsWithIds.put(R.id.checkboxTranslation, 3);
        sViewsWithIds.put(R.id.checkboxTafseer, 4);
        sViewsWithIds.put(R.id.btnShare, 5);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public LayoutShareAyahBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the five mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private LayoutShareAyahBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the id map: bindings[2] is
        // checkboxArabic, bindings[4] becomes checkboxTafseer and bindings[3] checkboxTranslation,
        // so swapping two casts would silently mix up the check boxes.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[5]
            , (AppCompatCheckBox) bindings[2]
            , (AppCompatCheckBox) bindings[4]
            , (AppCompatCheckBox) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x1L is used; any nonzero value keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every call is reported as set and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 under the lock makes hasPendingBindings return false; there are no
            // views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
