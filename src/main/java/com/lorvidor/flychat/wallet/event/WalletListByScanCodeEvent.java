/*
 * Marker event with no fields. Only its type carries meaning.
 */
package com.lorvidor.flychat.wallet.event;

public class WalletListByScanCodeEvent {
}
