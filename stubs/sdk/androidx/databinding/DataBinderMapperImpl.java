// Stand-in for the DataBinderMapperImpl the Android Gradle plugin generates per app (no build plugin here); DataBindingUtil creates it.
package androidx.databinding;

/**
 * Joins the app's binding mapper, which in turn pulls in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dortavan.common.DataBinderMapperImpl());
    }
}
