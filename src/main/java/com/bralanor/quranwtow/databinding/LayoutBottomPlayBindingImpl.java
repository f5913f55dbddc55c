/*
 * Concrete binding for layout_bottom_play that locates its views by id and binds no variables.
 * mapBindings fills an 8-slot array from the root, using sViewsWithIds for slot numbers, and the
 * private constructor casts those slots into the superclass fields. A single dirty flag, guarded
 * by this object's lock, links invalidateAll, hasPendingBindings and executeBindings;
 * executeBindings only clears it because no view values are bound.
 */
package com.bralanor.quranwtow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bralanor.quranwtow.R;

public class LayoutBottomPlayBindingImpl extends LayoutBottomPlayBinding  {

    /**
     * Slot 0 is kept for the root ConstraintLayout, so the seven ids take slots 1 to 7.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle_layout_bottom_play, 1);
        sViewsWithIds.put(R.id.tvStartRange, 2);
        sViewsWithIds.put(R.id.tvEndRange, 3);
        sViewsWithIds.put(R.id.tvSurahStart, 4);
        sViewsWithIds.put(R.id.tvEndSurah, 5);
        sViewsWithIds.put(R.id.tvAdvancedSettings, 6);
        sViewsWithIds.put(R.id.btnPlay, 7);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public LayoutBottomPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the seven mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private LayoutBottomPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the id map: bindings[7]
        // (R.id.btnPlay) fills btnPlay first, and bindings[1] (tvTitle_layout_bottom_play) comes
        // last as tvTitleLayoutBottomPlay.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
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
        // No variables exist in this layout, so every call is reported as set without storing
        // anything.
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
