package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's own mapper with those it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new dk.eb.android.app.DataBinderMapperImpl());
  }
}
