/*
 * Declares operations on one album entry: play it, cancel its download, and load its thumbnail
 * into a Fresco Drawee view.
 */
package com.calverex.smart.ipc.localphotovideo.model

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean

interface ILocalAlbumContentModel {
    fun playMedia(mediaBean: LocalAlbumBean)
    fun cancelDownload()
    fun loadThumbnail(albumName:String, draweeView: DraweeView<GenericDraweeHierarchy>, mediaBean: LocalAlbumBean)
}
