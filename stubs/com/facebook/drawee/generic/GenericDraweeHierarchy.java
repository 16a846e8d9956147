package com.facebook.drawee.generic;

/**
 * Stand-in for Fresco's drawable hierarchy type; the stand-in view draws its picture itself.
 */
public class GenericDraweeHierarchy {
}
