package app.imageloader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

/**
 * Holds interceptors, mappers, fetchers and decoders in registration order. To change them, use
 * newBuilder.
 */
public final class ComponentRegistry {
  public final List<e3.b_2> interceptors;
  public final List<Pair<f3.b_2<? extends Object, ?>, Class<? extends Object>>> mappers;
  public final List<Pair<d3.g<? extends Object>, Class<? extends Object>>> fetchers;
  public final List<c3.e> decoders;

  public ComponentRegistry(List<? extends e3.b_2> interceptors,
      List<? extends Pair<? extends f3.b_2<? extends Object, ?>, ? extends Class<? extends Object>>> mappers,
      List<? extends Pair<? extends d3.g<? extends Object>, ? extends Class<? extends Object>>> fetchers,
      List<? extends c3.e> decoders) {
    // These unchecked casts only widen the wildcard element types. The elements themselves are not
    // touched.
    this.interceptors = (List<e3.b_2>) interceptors;
    this.mappers = (List<Pair<f3.b_2<? extends Object, ?>, Class<? extends Object>>>) (List) mappers;
    this.fetchers = (List<Pair<d3.g<? extends Object>, Class<? extends Object>>>) (List) fetchers;
    this.decoders = (List<c3.e>) decoders;
  }

  public ComponentRegistry() {
    this(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
  }

  /**
   * The marker is unused. build() calls this form with null.
   */
  public ComponentRegistry(List interceptors,
      List mappers,
      List fetchers,
      List decoders,
      DefaultConstructorMarker marker) {
    this(interceptors, mappers, fetchers, decoders);
  }

  public final List<e3.b_2> getInterceptors() {
    return this.interceptors;
  }

  public final List<Pair<f3.b_2<? extends Object, ?>, Class<? extends Object>>> getMappers() {
    return this.mappers;
  }

  public final List<Pair<d3.g<? extends Object>, Class<? extends Object>>> getFetchers() {
    return this.fetchers;
  }

  public final List<c3.e> getDecoders() {
    return this.decoders;
  }

  public final ComponentRegistry.RegistryBuilder newBuilder() {
    return new ComponentRegistry.RegistryBuilder(this);
  }

  public static final class RegistryBuilder {
    /**
     * There is no add method for interceptors, so they come only from the registry the builder
     * started from.
     */
    public final List<e3.b_2> interceptors;
    public final List<Pair<f3.b_2<? extends Object, ?>, Class<? extends Object>>> mappers;
    public final List<Pair<d3.g<? extends Object>, Class<? extends Object>>> fetchers;
    public final List<c3.e> decoders;

    /**
     * Each mapper is stored with its Class argument. Adds append, so earlier registrations stay
     * earlier in the list.
     */
    public final <T> ComponentRegistry.RegistryBuilder add(f3.b_2<T, ?> mapper, Class<T> type) {
      Intrinsics.checkNotNullParameter(mapper, "mapper");
      Intrinsics.checkNotNullParameter(type, "type");
      this.mappers.add(kotlin.TuplesKt.to(mapper, type));
      return this;
    }

    public final ComponentRegistry.RegistryBuilder add(c3.e decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      this.decoders.add(decoder);
      return this;
    }

    public final <T> ComponentRegistry.RegistryBuilder add(d3.g<T> fetcher, Class<T> type) {
      Intrinsics.checkNotNullParameter(fetcher, "fetcher");
      Intrinsics.checkNotNullParameter(type, "type");
      this.fetchers.add(kotlin.TuplesKt.to(fetcher, type));
      return this;
    }

    /**
     * May be called more than once. Each call returns a new registry built from the builder's
     * current lists.
     */
    public final ComponentRegistry build() {
      return new ComponentRegistry(kotlin.collections.CollectionsKt.toList(this.interceptors), kotlin.collections.CollectionsKt.toList(this.mappers), kotlin.collections.CollectionsKt.toList(this.fetchers), kotlin.collections.CollectionsKt.toList(this.decoders), null);
    }

    public RegistryBuilder(ComponentRegistry registry) {
      Intrinsics.checkNotNullParameter(registry, "registry");
      this.interceptors = kotlin.collections.CollectionsKt.toMutableList(registry.getInterceptors());
      this.mappers = kotlin.collections.CollectionsKt.toMutableList(registry.getMappers());
      this.fetchers = kotlin.collections.CollectionsKt.toMutableList(registry.getFetchers());
      this.decoders = kotlin.collections.CollectionsKt.toMutableList(registry.getDecoders());
    }
  }
}
