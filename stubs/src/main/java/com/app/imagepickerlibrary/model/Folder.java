// Stand-in for the image picker library's image folder.
package com.app.imagepickerlibrary.model;

import android.net.Uri;
import java.util.List;

public class Folder {
    private final String bucketName;
    private final List<Uri> images;

    public Folder(String bucketName, List<Uri> images) {
        this.bucketName = bucketName;
        this.images = images;
    }

    public String getBucketName() {
        return bucketName;
    }

    public List<Uri> getImages() {
        return images;
    }
}
