// Stand-in for the image picker library's result listener.
package com.app.imagepickerlibrary.listener;

import android.net.Uri;
import java.util.List;

public interface ImagePickerResultListener {
    void onImagePick(Uri uri);

    void onMultiImagePick(List<Uri> uris);
}
