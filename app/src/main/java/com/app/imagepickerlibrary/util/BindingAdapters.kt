/*
 * Binding adapters: android:src with a Uri queues an asynchronous Coil load into the image view,
 * and folderName shows a folder's bucket name with its image count.
 */
package com.app.imagepickerlibrary.util

import android.net.Uri
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest
import com.app.imagepickerlibrary.model.Folder

@BindingAdapter("android:src")
fun loadImage(imageView: AppCompatImageView, uri: Uri) {
    val loader = Coil.imageLoader(imageView.context)
    loader.enqueue(
        ImageRequest.Builder(imageView.context)
            .data(uri)
            .crossfade(true)
            .target(imageView)
            .build()
    )
}

@BindingAdapter("folderName")
fun setFolderName(textView: TextView, folder: Folder) {
    // A bucket named Camera holding 12 images displays as Camera (12).
    val folderFormat = "${folder.bucketName} (${folder.images.size})"
    textView.text = folderFormat
}
