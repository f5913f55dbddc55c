/*
 * Registers the app package's own generated mapper in its constructor, so bindings for that
 * package's layouts resolve through this merged mapper.
 */
package androidx.databinding;

/**
 * The app-wide mapper that a data-binding build generates and DataBindingUtil loads by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bralanor.quranwtow.DataBinderMapperImpl());
  }
}
