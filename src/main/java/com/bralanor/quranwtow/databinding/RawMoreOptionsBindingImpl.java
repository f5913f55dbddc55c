/*
 * Concrete binding for raw_more_options that finds its views by id and binds no variables. The
 * public constructor scans the root with mapBindings into a 10-slot array at the indices given by
 * sViewsWithIds, and the private constructor casts those slots into the superclass fields in its
 * parameter order. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * this object's lock; executeBindings only clears it because nothing is bound to the views.
 */
package com.bralanor.quranwtow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.bralanor.quranwtow.R;

public class RawMoreOptionsBindingImpl extends RawMoreOptionsBinding  {

    /**
     * Slot 0 is kept for the root ConstraintLayout, so the nine ids take slots 1 to 9.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_bookmark_raw_more_options, 1);
        sViewsWithIds.put(R.id.lnrlayout_addtobookmark_raw_more_options, 2);
        sViewsWithIds.put(R.id.tv_bookmark_raw_more_options, 3);
        sViewsWithIds.put(R.id.guideline_play_raw_more_options, 4);
        sViewsWithIds.put(R.id.lnrlayout_play_raw_more_options, 5);
        sViewsWithIds.put(R.id.guideline_share_raw_more_options, 6);
        sViewsWithIds.put(R.id.lnrlayout_share_raw_more_options, 7);
        sViewsWithIds.put(R.id.lnrlayout_lastread_raw_more_options, 8);
        sViewsWithIds.put(R.id.tv_options_raw_more_options, 9);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public RawMoreOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the nine mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private RawMoreOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the superclass parameters, not the map order:
        // lnrlayout_lastread_raw_more_options sits in slot 8 yet is the fifth argument, and
        // bindings[2] (the add-to-bookmark row) comes fourth, so the casts must stay aligned with
        // the parameter list.
        super(bindingComponent, root, 0
            , (Guideline) bindings[1]
            , (Guideline) bindings[4]
            , (Guideline) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind so a first pass is scheduled even with
        // nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag used; any nonzero value keeps hasPendingBindings true
                // until executeBindings runs.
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
        // The local field count is 0, so no observed field can change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 under the same lock makes hasPendingBindings return false; there are
            // no view updates to perform.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
