/*
 * Serializable class with no fields or methods; instances carry no data.
 */
package com.lorvidor.flychat.entity.friend;

import java.io.Serializable;

public class AddFriend implements Serializable {
}
