package com.calverex.smart.ipc.localphotovideo.bean;

/**
 * Stand-in for the camera album's photo or video, which only the local album content model names.
 */
public class LocalAlbumBean {
}
