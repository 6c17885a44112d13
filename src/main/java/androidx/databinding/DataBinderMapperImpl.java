package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates: it joins the app's mapper, and through its
 * collectDependencies() the base-adapters mapper of the data-binding library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.lornedex.DataBinderMapperImpl());
  }
}
