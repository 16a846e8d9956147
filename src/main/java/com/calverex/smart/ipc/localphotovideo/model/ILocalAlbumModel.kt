/*
 * Extends the panel model with album-list operations: reading the media list, moving an item
 * between positions, connection and download status, SD card state, file deletion and reloading.
 */
package com.calverex.smart.ipc.localphotovideo.model

import com.calverex.smart.camera.base.model.IPanelModel
import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean

interface ILocalAlbumModel: IPanelModel {
    fun getMediaList(): ArrayList<IMediaBean>

    fun moveItem(from: Int,to: Int)

    fun cancelDownload()

    fun connect()

    fun isDownloading(): Boolean

    fun isConnecting(): Boolean

    fun stateSDCard(): Int

    fun deleteFiles(files: List<String>)

    fun reload()
}
