package factory;

import provider.InstanceProvider;

/** A provider that builds what it provides (the injector's generated factories implement it). */
public interface InstanceFactory<T> extends InstanceProvider<T> {
}
