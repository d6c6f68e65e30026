package com.lorvidor.flychat.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of ClearDownFileActivity (images, videos, files). Position n shows fragments.get(n).
 * The emoji panel and the detail pages' tabs page their fragments the same way (its subclasses).
 */
public class ClearDownFileAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public ClearDownFileAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
