/*
 * Empty serializable class: no fields, no methods, no data carried.
 */
package com.lorvidor.flychat.entity.group;

import java.io.Serializable;

public class SetGroupProfile implements Serializable {
}
