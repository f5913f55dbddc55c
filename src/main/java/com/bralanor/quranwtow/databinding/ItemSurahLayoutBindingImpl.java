/*
 * Fills the single TextView of item_surah_layout with a string formatted from the bound
 * SurahWordModel's surah number and English name. setSurah stores the model, sets dirty bit 0x1
 * and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears both bits
 * under a lock and rewrites the text when either bit was set. The lock covers only the flags, so a
 * change made during binding sets a fresh bit for the next pass.
 */
package com.bralanor.quranwtow.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.models.SurahWordModel;

public class ItemSurahLayoutBindingImpl extends ItemSurahLayoutBinding  {

    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    public ItemSurahLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given (null), so both slots come from the layout's binding tags: the root
        // goes to slot 0 and the TextView to slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ItemSurahLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies outside bit 0x1 but inside the 0x3 mask. The next executeBindings
                // therefore rewrites the text even if surah was never set.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the same id setSurah passes to notifyPropertyChanged. Any other id returns
        // false, so a caller can tell the variable does not belong to this layout.
        if (1 == variableId) {
            setSurah((SurahWordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSurah(@Nullable SurahWordModel Surah) {
        this.mSurah = Surah;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners about the new surah before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags in one locked step. A setSurah during the rest of this
            // method leaves a nonzero flag for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String surahSurahNumber = null;
        java.lang.String surahNameEnglish = null;
        com.bralanor.quranwtow.models.SurahWordModel surah = mSurah;
        java.lang.String surahNameAndSurahNumString = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the text is
        // built. After setSurah alone the flags are 0x1, which also passes. At 0 nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null surah both format arguments stay null, but the string is still
                // formatted and written to the view.
                if (surah != null) {
                    // read surah.surahNumber
                    surahSurahNumber = surah.getSurahNumber();
                    // read surah.nameEnglish
                    surahNameEnglish = surah.getNameEnglish();
                }


                // format @string/surahNameAndSurahNum with the number and English name
                surahNameAndSurahNumString = mboundView1.getResources().getString(R.string.surahNameAndSurahNum, surahSurahNumber, surahNameEnglish);
        }
        // Uses the same mask as the read step, so the text is set exactly when the string was just
        // built.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, surahNameAndSurahNumString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): surah
        flag 1 (0x2L): null
    flag mapping end*/
}
