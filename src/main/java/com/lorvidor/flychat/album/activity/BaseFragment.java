package com.lorvidor.flychat.album.activity;

/**
 * Base of the picker's fragments.
 */
public abstract class BaseFragment extends com.lorvidor.flychat.framework.base.BaseFragment {
}
