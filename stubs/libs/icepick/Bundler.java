// Stand-in for the Icepick library (icepick.Bundler): custom (de)serialisation of a saved field.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
