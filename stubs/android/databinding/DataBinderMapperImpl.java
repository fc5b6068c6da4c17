// Stand-in for the Android data-binding runtime (android.databinding, 3.1 style): not served by Maven.
package android.databinding;

/**
 * The app-level mapper that the build would generate: it merges the mapper of the app module
 * (com.cyrevel.wisdom.zxxy) with its dependencies. The app mapper is looked up by name, so the
 * runtime still loads when that class is absent from a build.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.cyrevel.wisdom.zxxy.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            android.util.Log.w("DataBinding", "no app mapper " + APP_MAPPER + ": " + e);
        }
    }
}
