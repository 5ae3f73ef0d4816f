// Stands in for the API 33 outline of Bundle.getParcelable(key, class) (AndroidX BundleCompat):
// the camera's thumbnail under "data".
package editor;

import android.graphics.Bitmap;
import android.os.Bundle;

public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static Object getDataBitmap(Bundle extras) {
        // No version check; BundleCompat falls back on older releases.
        return extras.getParcelable("data", Bitmap.class);
    }
}
