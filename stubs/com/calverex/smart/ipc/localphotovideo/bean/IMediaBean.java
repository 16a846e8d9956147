package com.calverex.smart.ipc.localphotovideo.bean;

/**
 * Stand-in for the camera album's media item, which only the local album model names.
 */
public interface IMediaBean {
}
