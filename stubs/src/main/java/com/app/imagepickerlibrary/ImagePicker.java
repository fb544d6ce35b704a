// Stand-in for the image picker library: opens the system's image chooser for a fragment.
package com.app.imagepickerlibrary;

import android.net.Uri;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import com.app.imagepickerlibrary.listener.ImagePickerResultListener;
import com.app.imagepickerlibrary.model.PickerType;
import java.util.concurrent.atomic.AtomicInteger;

public class ImagePicker {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Fragment fragment;
    private final ImagePickerResultListener listener;

    private ImagePicker(Fragment fragment, ImagePickerResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    public static ImagePicker registerImagePicker(Fragment fragment, ImagePickerResultListener listener) {
        return new ImagePicker(fragment, listener);
    }

    /** Registers at call time (registerForActivityResult would throw after onCreate); null when cancelled. */
    public void open(PickerType type) {
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = fragment.requireActivity().getActivityResultRegistry().register(
                "ImagePicker#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.GetContent(),
                (Uri uri) -> {
                    launcher[0].unregister();
                    listener.onImagePick(uri);
                });
        launcher[0].launch("image/*");
    }
}
