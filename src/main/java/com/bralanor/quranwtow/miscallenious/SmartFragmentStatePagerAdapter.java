package com.bralanor.quranwtow.miscallenious;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The Class SmartFragmentStatePagerAdapter.
 */
public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The registered fragments.
     */
    public SparseArray<Fragment> registeredFragments = new SparseArray<>();

    /**
     * Instantiates a new smart fragment state pager adapter.
     *
     * @param fragmentManager the fragment manager
     */
    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        // registeredFragments holds only pages that are between instantiateItem and destroyItem,
        // keyed by pager position.
        super(fragmentManager);
    }

    /**
     * Destroy item.
     *
     * @param container the container
     * @param position  the position
     * @param object    the object
     */
    // Unregister the fragment when it is destroyed.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the fragment goes away, so getRegisteredFragment never hands
        // back a destroyed page.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Gets the registered fragment.
     *
     * @param position the position
     * @return the registered fragment
     */
    public Fragment getRegisteredFragment(int position) {
        // This returns null for any position whose page is not currently instantiated.
        return registeredFragments.get(position);
    }

    /**
     * Instantiate item.
     *
     * @param container the container
     * @param position  the position
     * @return the object
     */
    // Here we can finally safely save a reference to the created
    // Fragment, no matter where it came from (either getItem() or
    // FragmentManger). Simply save the returned Fragment from
    // super.instantiateItem() into an appropriate reference depending
    // on the ViewPager position.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // put replaces any entry already held for this position, so the array keeps one fragment
        // per page.
        registeredFragments.put(position, fragment);
        return fragment;
    }
}
