/*
 * Declares an empty view contract for the home page, with no methods.
 */
package com.tuya.smart.manager.homepage.view;

public interface IHomePageView {
}
