/*
 * Empty serializable class; instances have no state at all.
 */
package com.lorvidor.flychat.entity.user;

import java.io.Serializable;

public class SetProfile implements Serializable {
}
