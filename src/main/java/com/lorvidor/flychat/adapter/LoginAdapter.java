/*
 * Supplies a ViewPager2 with a fixed list of login fragments and lets the host read and control
 * their inputs. Index 0 is cast to LoginPhotoFragment and index 1 to LoginEmailFragment. Each
 * helper does nothing, or returns "", unless the list holds at least two entries.
 */
package com.lorvidor.flychat.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lorvidor.flychat.fragment.LoginEmailFragment;
import com.lorvidor.flychat.fragment.LoginPhotoFragment;

import java.util.List;

public class LoginAdapter extends FragmentStateAdapter {
    private Context context;
    private String PHONO_KEY = "phono";
    private String EMAIL_KEY = "email";
    /**
     * Ordered list: position 0 must be a LoginPhotoFragment and position 1 a LoginEmailFragment,
     * or the casts in the helpers throw ClassCastException.
     */
    List<Fragment> fragments;

    public LoginAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one, so the helpers below act on the same
        // fragments that the pager shows.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public String getPhoneNum() {
        // The size check covers both pages, so with a one-entry list even the phone helpers return
        // "" or do nothing.
        if (fragments != null && fragments.size() >= 2) {
            LoginPhotoFragment fragment = (LoginPhotoFragment) fragments.get(0);
            if (fragment != null) {
                return fragment.getPhoneNum();
            }
        }
        return "";
    }

    public void clearPhoneNum() {
        if (fragments != null && fragments.size() >= 2) {
            LoginPhotoFragment fragment = (LoginPhotoFragment) fragments.get(0);
            if (fragment != null) {
                fragment.clearPhoneNum();
            }
        }
    }


    /**
     * Returns "" when the list is null, shorter than two, or has a null first entry.
     */
    public String getAreaCode() {
        if (fragments != null && fragments.size() >= 2) {
            LoginPhotoFragment fragment = (LoginPhotoFragment) fragments.get(0);
            if (fragment != null) {
                return fragment.getAreaCode();
            }
        }
        return "";
    }

    public String getEmail() {
        // Reads from index 1; returns "" under the same conditions as the phone helpers.
        if (fragments != null && fragments.size() >= 2) {
            LoginEmailFragment fragment = (LoginEmailFragment) fragments.get(1);
            if (fragment != null) {
                return fragment.getEmail();
            }
        }
        return "";
    }

    public void clearEmail() {
        if (fragments != null && fragments.size() >= 2) {
            LoginEmailFragment fragment = (LoginEmailFragment) fragments.get(1);
            if (fragment != null) {
                fragment.clearEmail();
            }
        }
    }

    public String getEmailPassword() {
        if (fragments != null && fragments.size() >= 2) {
            LoginEmailFragment fragment = (LoginEmailFragment) fragments.get(1);
            if (fragment != null) {
                return fragment.getEmailPassword();
            }
        }
        return "";
    }

    /**
     * Sets the email field of the fragment at index 1 and does nothing if that fragment is
     * missing.
     */
    public void setEmail(String email) {
        if (fragments != null && fragments.size() >= 2) {
            LoginEmailFragment fragment = (LoginEmailFragment) fragments.get(1);
            if (fragment != null) {
                fragment.setEmail(email);
            }
        }
    }

    /**
     * Phone keyboard helpers act on index 0 and email keyboard helpers on index 1; showing the
     * keyboard calls showEtInput on that fragment.
     */
    public void hiddenPhoneKeyboard() {
        if (fragments != null && fragments.size() >= 2) {
            LoginPhotoFragment fragment = (LoginPhotoFragment) fragments.get(0);
            if (fragment != null) {
                fragment.hiddenKeyboard();
            }
        }
    }

    public void shwoPhoneKeyboard() {
        if (fragments != null && fragments.size() >= 2) {
            LoginPhotoFragment fragment = (LoginPhotoFragment) fragments.get(0);
            if (fragment != null) {
                fragment.showEtInput();
            }
        }
    }

    public void hiddenEmailKeyboard() {
        if (fragments != null && fragments.size() >= 2) {
            LoginEmailFragment fragment = (LoginEmailFragment) fragments.get(1);
            if (fragment != null) {
                fragment.hiddenKeyboard();
            }
        }
    }

    public void shwoEmailKeyboard() {
        if (fragments != null && fragments.size() >= 2) {
            LoginEmailFragment fragment = (LoginEmailFragment) fragments.get(1);
            if (fragment != null) {
                fragment.showEtInput();
            }
        }

    }
}
