package android.databinding;

/**
 * The mapper DataBindingUtil loads: the app's, which brings its modules' mappers through
 * collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dordevik.mpaas.yuanzhi.DataBinderMapperImpl());
  }
}
