package com.lorvidor.flychat.view.scrollview;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.lorvidor.flychat.adapter.ClearDownFileAdapter;

import java.util.List;

/** ViewPager2 adapter of the media/file tabs of the friend detail page: one given fragment per page. */
public class DetailFileAdapter extends ClearDownFileAdapter {

    public DetailFileAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle, fragments);
    }
}
