/*
 * Serializable class with no fields or methods; instances carry no data.
 */
package com.lorvidor.flychat.entity.user;

import java.io.Serializable;

public class Logout implements Serializable {
}
