/*
 * Lets an object expose and replace an Android Bundle it holds.
 */
package bundles;

import android.os.Bundle;

public interface BundleSource {
    Bundle getBundle();

    void setBundle(Bundle bundle);
}
