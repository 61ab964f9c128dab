package com.example.an_billing;

/** 
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest { 
    /**
     * The permission name keeps the quiztayo package prefix, not this package's.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.garnoto.game.quiztayo.permission.C2D_MESSAGE";
    }
}
