package com.calverex.smart.camera.base.model;

/**
 * Stand-in for the camera module's panel model contract, which only the local album model names.
 */
public interface IPanelModel {
}
