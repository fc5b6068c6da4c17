/*
 * Callback given the attachment list once every upload succeeded.
 */
package com.cyrevel.homework.utils

interface OnUploadListener {
     fun onUploadComplete(dataList: ArrayList<MediaResBean>?)
}
