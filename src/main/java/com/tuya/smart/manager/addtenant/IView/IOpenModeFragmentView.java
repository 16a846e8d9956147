/*
 * Empty view contract for the open-mode fragment; it declares no methods.
 */
package com.tuya.smart.manager.addtenant.IView;

public interface IOpenModeFragmentView {
}
