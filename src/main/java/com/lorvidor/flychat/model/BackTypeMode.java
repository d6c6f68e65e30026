/*
 * Four public static int codes numbered 0 through 3, none declared final.
 */
package com.lorvidor.flychat.model;

public class BackTypeMode {

    public static int ITEM = 0;
    public static int TOP = 1;
    public static int CENTRE = 2;
    public static int BOTTOM = 3;

}
