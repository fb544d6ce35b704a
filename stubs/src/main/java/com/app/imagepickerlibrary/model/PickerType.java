// Stand-in for the image picker library's picker type.
package com.app.imagepickerlibrary.model;

public enum PickerType {
    GALLERY
}
