/*
 * Adds the app module's own binding mapper to the merged lookup chain.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alvanex.app.DataBinderMapperImpl());
  }
}
