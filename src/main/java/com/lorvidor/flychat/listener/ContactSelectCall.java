/*
 * Callback receiving the chosen ContactModel through its contactResult method.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;

public interface ContactSelectCall {
  void contactResult(ContactModel model);
}
