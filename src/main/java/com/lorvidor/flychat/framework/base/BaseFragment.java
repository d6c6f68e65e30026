/*
 * Base fragment that keeps its arguments in a field and builds instances of any fragment class by
 * reflection with a given argument bundle.
 */
package com.lorvidor.flychat.framework.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

  protected Bundle args;

  /**
   * Needs a class with an accessible no-argument constructor; if creation fails the exception is
   * printed and fragment is still null at setArguments.
   */
  public static <T extends Fragment> T newInstance(Class c, Bundle bundle) {
    Fragment fragment = null;
    try {
      fragment = (Fragment) c.newInstance();
    } catch (java.lang.InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    fragment.setArguments(bundle);
    return (T) fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read in onCreate, so subclasses can use args only from onCreate onward.
    args = getArguments();
  }
}
