package android.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the mappers of the app and its modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dordevik.basecommonlib.DataBinderMapperImpl());
    // Until the app's mapper brings it through its dependencies.
    addMapper(new com.dordevik.newsmodle.DataBinderMapperImpl());
  }
}
