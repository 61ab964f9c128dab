package com.garnoto.game.quiztayo;

/** 
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest { 
    /**
     * Holds the app's C2D_MESSAGE permission name, prefixed with this package.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.garnoto.game.quiztayo.permission.C2D_MESSAGE";
    }
}
