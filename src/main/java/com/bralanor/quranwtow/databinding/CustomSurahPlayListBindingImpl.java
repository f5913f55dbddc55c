/*
 * Builds the play-list binding by mapping surahPicker and ayahPicker out of the inflated tree,
 * whose root is a LinearLayout. It passes them to the parent in the order the parent expects. The
 * layout has no variables or observed fields. invalidateAll, hasPendingBindings and
 * executeBindings therefore only set, test and clear a single dirty bit.
 */
package com.bralanor.quranwtow.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bralanor.quranwtow.R;

public class CustomSurahPlayListBindingImpl extends CustomSurahPlayListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // surahPicker goes to slot 1 and ayahPicker to slot 2, and the private constructor reads
        // them back by these indexes.
        sViewsWithIds.put(R.id.surahPicker, 1);
        sViewsWithIds.put(R.id.ayahPicker, 2);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public CustomSurahPlayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private CustomSurahPlayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (ayahPicker) is passed before slot 1 (surahPicker) to match the parent's
        // parameter order; swapping the indexes would swap the two spinners.
        super(bindingComponent, root, 0
            , (Spinner) bindings[2]
            , (Spinner) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty with bit 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag under the lock. There are no expressions, so nothing is written to the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
