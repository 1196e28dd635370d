/*
 * Holds four ordered lists of coil components: interceptors, mapper/type pairs, fetcher/type pairs
 * and decoders. newBuilder copies each list into a RegistryBuilder, whose add overloads append
 * mappers, fetchers or decoders. build then snapshots the lists into a new ComponentRegistry.
 * Because both steps copy, builder edits do not reach the source registry, and later builder edits
 * do not reach a registry already built.
 */
package app.imageloader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;

public final class ComponentRegistry {
  public final List<coil.intercept.Interceptor> interceptors;
  public final List<Pair<coil.map.Mapper<? extends Object, ?>, Class<? extends Object>>> mappers;
  public final List<Pair<coil.fetch.Fetcher<? extends Object>, Class<? extends Object>>> fetchers;
  public final List<coil.decode.Decoder> decoders;

  public ComponentRegistry(List<? extends coil.intercept.Interceptor> interceptors,
      List<? extends Pair<? extends coil.map.Mapper<? extends Object, ?>, ? extends Class<? extends Object>>> mappers,
      List<? extends Pair<? extends coil.fetch.Fetcher<? extends Object>, ? extends Class<? extends Object>>> fetchers,
      List<? extends coil.decode.Decoder> decoders) {
    // The caller's lists are stored as given, with no copy. The casts only widen the wildcard
    // element types, so a registry constructed directly reflects later changes to those lists.
    this.interceptors = (List<coil.intercept.Interceptor>) interceptors;
    this.mappers = (List<Pair<coil.map.Mapper<? extends Object, ?>, Class<? extends Object>>>) (List) mappers;
    this.fetchers = (List<Pair<coil.fetch.Fetcher<? extends Object>, Class<? extends Object>>>) (List) fetchers;
    this.decoders = (List<coil.decode.Decoder>) decoders;
  }

  /**
   * Default registry with all four lists empty, so a builder made from it starts with nothing.
   */
  public ComponentRegistry() {
    this(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
  }

  public ComponentRegistry(List interceptors,
      List mappers,
      List fetchers,
      List decoders,
      DefaultConstructorMarker marker) {
    this(interceptors, mappers, fetchers, decoders);
  }

  public final List<coil.intercept.Interceptor> getInterceptors() {
    return this.interceptors;
  }

  public final List<Pair<coil.map.Mapper<? extends Object, ?>, Class<? extends Object>>> getMappers() {
    return this.mappers;
  }

  public final List<Pair<coil.fetch.Fetcher<? extends Object>, Class<? extends Object>>> getFetchers() {
    return this.fetchers;
  }

  public final List<coil.decode.Decoder> getDecoders() {
    return this.decoders;
  }

  public final ComponentRegistry.RegistryBuilder newBuilder() {
    return new ComponentRegistry.RegistryBuilder(this);
  }

  public static final class RegistryBuilder {
    public final List<coil.intercept.Interceptor> interceptors;
    public final List<Pair<coil.map.Mapper<? extends Object, ?>, Class<? extends Object>>> mappers;
    public final List<Pair<coil.fetch.Fetcher<? extends Object>, Class<? extends Object>>> fetchers;
    public final List<coil.decode.Decoder> decoders;

    /**
     * The mapper is paired with its input Class through kotlin.to and appended, so mappers keep
     * insertion order. For example, add(m, String.class) on an empty builder leaves mappers as
     * [(m, String)].
     */
    public final <T> ComponentRegistry.RegistryBuilder add(coil.map.Mapper<T, ?> mapper, Class<T> type) {
      Intrinsics.checkNotNullParameter(mapper, "mapper");
      Intrinsics.checkNotNullParameter(type, "type");
      this.mappers.add(kotlin.TuplesKt.to(mapper, type));
      return this;
    }

    public final ComponentRegistry.RegistryBuilder add(coil.decode.Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      this.decoders.add(decoder);
      return this;
    }

    public final <T> ComponentRegistry.RegistryBuilder add(coil.fetch.Fetcher<T> fetcher, Class<T> type) {
      Intrinsics.checkNotNullParameter(fetcher, "fetcher");
      Intrinsics.checkNotNullParameter(type, "type");
      this.fetchers.add(kotlin.TuplesKt.to(fetcher, type));
      return this;
    }

    /**
     * Every list passes through toList, so the new registry holds snapshots. Interceptors copied
     * from the source registry pass through as they were.
     */
    public final ComponentRegistry build() {
      return new ComponentRegistry(kotlin.collections.CollectionsKt.toList(this.interceptors), kotlin.collections.CollectionsKt.toList(this.mappers), kotlin.collections.CollectionsKt.toList(this.fetchers), kotlin.collections.CollectionsKt.toList(this.decoders), null);
    }

    /**
     * toMutableList makes fresh copies, so appending here leaves the source registry's lists
     * untouched. A null registry fails the not-null check.
     */
    public RegistryBuilder(ComponentRegistry registry) {
      Intrinsics.checkNotNullParameter(registry, "registry");
      this.interceptors = kotlin.collections.CollectionsKt.toMutableList(registry.getInterceptors());
      this.mappers = kotlin.collections.CollectionsKt.toMutableList(registry.getMappers());
      this.fetchers = kotlin.collections.CollectionsKt.toMutableList(registry.getFetchers());
      this.decoders = kotlin.collections.CollectionsKt.toMutableList(registry.getDecoders());
    }
  }
}
