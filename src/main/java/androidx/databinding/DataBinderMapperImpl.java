package androidx.databinding;

/** Stands in for what the data-binding compiler generates: DataBindingUtil instantiates this class. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.android.box.ctsystem.yuzhi.DataBinderMapperImpl());
    }
}
