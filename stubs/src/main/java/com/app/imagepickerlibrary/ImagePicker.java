// Stand-in for the image picker library: opens the system's image chooser for a fragment.
package com.app.imagepickerlibrary;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import com.app.imagepickerlibrary.listener.ImagePickerResultListener;
import com.app.imagepickerlibrary.model.PickerType;

public class ImagePicker {
    private final ActivityResultLauncher<String> launcher;

    private ImagePicker(Fragment fragment, ImagePickerResultListener listener) {
        // registerForActivityResult throws once the fragment is past onCreate.
        launcher = fragment.registerForActivityResult(new ActivityResultContracts.GetContent(), listener::onImagePick);
    }

    public static ImagePicker registerImagePicker(Fragment fragment, ImagePickerResultListener listener) {
        return new ImagePicker(fragment, listener);
    }

    /** The listener gets the picked image, or null when cancelled. */
    public void open(PickerType type) {
        launcher.launch("image/*");
    }
}
