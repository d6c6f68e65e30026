/*
 * Serializable class with no fields or methods; instances carry no data.
 */
package com.lorvidor.flychat.entity;

import java.io.Serializable;

public class OssAuthentication implements Serializable {
}
