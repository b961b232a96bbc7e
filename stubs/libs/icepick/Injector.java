// Stand-in for the Icepick library (icepick.Injector): base types of the generated X$$Icepick classes.
package icepick;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

public class Injector {

    /** Base of a generated injector; the root of a hierarchy saves and restores nothing. */
    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /** Reads and writes one injector's fields under keys prefixed with its class name. */
    public static class Helper {
        private final String baseKey;

        /** bundlers holds the custom Bundlers of @State fields; the generated classes here have none. */
        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
        }

        public Boolean getBoxedBoolean(Bundle state, String key) {
            String k = baseKey + key;
            return state.containsKey(k) ? state.getBoolean(k) : null;
        }

        public void putBoxedBoolean(Bundle state, String key, Boolean value) {
            if (value != null) state.putBoolean(baseKey + key, value);
        }

        public Serializable getSerializable(Bundle state, String key) {
            return state.getSerializable(baseKey + key);
        }

        public void putSerializable(Bundle state, String key, Serializable value) {
            state.putSerializable(baseKey + key, value);
        }
    }
}
