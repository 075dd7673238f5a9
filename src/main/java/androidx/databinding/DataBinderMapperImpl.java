package androidx.databinding;

/**
 * Normally generated per app by the data-binding annotation processor (here: written out). It is
 * the mapper DataBindingUtil loads by this name; it gathers the app's module mappers. The home
 * module's mapper (which lists the app's layouts and pulls in the others as its dependencies) is
 * named as a feature mapper by its package (the library appends the class name), so it is loaded
 * by name the first time a layout is looked up.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cylara.news.weather.DataBinderMapperImpl());
    addMapper(new com.cylara.news.videoplayer.DataBinderMapperImpl());
    addMapper(new com.cylara.news.network.DataBinderMapperImpl());
    addMapper("com.cylara.news.home");
  }
}
