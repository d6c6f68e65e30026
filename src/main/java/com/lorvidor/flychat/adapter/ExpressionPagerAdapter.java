package com.lorvidor.flychat.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.List;

/**
 * The pages of the emoji panel (EmotionMainFragment, EditTextDialog): emoji, then stickers.
 */
public class ExpressionPagerAdapter extends ClearDownFileAdapter {

    public ExpressionPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle, fragments);
    }
}
