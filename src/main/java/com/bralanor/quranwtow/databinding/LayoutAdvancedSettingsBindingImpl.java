/*
 * Concrete binding for layout_advanced_settings that finds its views by id and binds no variables.
 * The public constructor scans the root with mapBindings into a 12-slot array, placing each
 * id-bearing view at the index sViewsWithIds gives it. The private constructor then hands those
 * slots to the superclass in its parameter order. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under this object's lock, and because no expression touches
 * the views, executeBindings only clears it.
 */
package com.bralanor.quranwtow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.bralanor.quranwtow.R;

public class LayoutAdvancedSettingsBindingImpl extends LayoutAdvancedSettingsBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root
     * ConstraintLayout, so the 11 ids take slots 1 to 11.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_layout_advanced_settings, 1);
        sViewsWithIds.put(R.id.tvStopAfterRange, 2);
        sViewsWithIds.put(R.id.switch_stop_after_range, 3);
        sViewsWithIds.put(R.id.tvStreamDownload, 4);
        sViewsWithIds.put(R.id.switch_stream_download, 5);
        sViewsWithIds.put(R.id.tvScrollWhilePlaying, 6);
        sViewsWithIds.put(R.id.switch_scroll_while_playing, 7);
        sViewsWithIds.put(R.id.tvChangeReciter, 8);
        sViewsWithIds.put(R.id.guideline_reciter_layout_advanced_settings, 9);
        sViewsWithIds.put(R.id.tvReciterName, 10);
        sViewsWithIds.put(R.id.btnPlay, 11);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public LayoutAdvancedSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the 11 mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private LayoutAdvancedSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by index, not by their order in the id map: bindings[11] is the view
        // with R.id.btnPlay and becomes btnPlay, bindings[1] is
        // guideline_layout_advanced_settings, so this list must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (Guideline) bindings[1]
            , (Guideline) bindings[9]
            , (SwitchCompat) bindings[7]
            , (SwitchCompat) bindings[3]
            , (SwitchCompat) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind so a first pass is scheduled, even though
        // there is nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this class uses; any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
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
        // This layout declares no variables, so every id is reported as accepted and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so there is no
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 under the same lock makes hasPendingBindings return false afterwards;
            // no view updates are needed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
