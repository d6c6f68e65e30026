/*
 * Serializable type with no fields or methods, so it carries no data.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class FetchMsgids implements Serializable {
}
