package com.calverex.smart.uicommoncomponents.api;

/**
 * Stand-in for the vendor's UI marker of a component with round corners.
 */
public interface IThingCommonRoundCorner {
}
