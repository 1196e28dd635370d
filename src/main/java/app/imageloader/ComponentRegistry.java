package app.imageloader;

import c9.k;
import c9.t_2;

import java.util.List;

import p8.l;

import q8.r_2;
import q8.z_2;

/**
 * Holds interceptors, mappers, fetchers and decoders in registration order. To change them, use
 * newBuilder.
 */
public final class ComponentRegistry {
  public final List<e3.b_2> interceptors;
  public final List<l<f3.b_2<? extends Object, ?>, Class<? extends Object>>> mappers;
  public final List<l<d3.g<? extends Object>, Class<? extends Object>>> fetchers;
  public final List<c3.e> decoders;

  public ComponentRegistry(List<? extends e3.b_2> interceptors,
      List<? extends l<? extends f3.b_2<? extends Object, ?>, ? extends Class<? extends Object>>> mappers,
      List<? extends l<? extends d3.g<? extends Object>, ? extends Class<? extends Object>>> fetchers,
      List<? extends c3.e> decoders) {
    // These unchecked casts only widen the wildcard element types. The elements themselves are not
    // touched.
    this.interceptors = (List<e3.b_2>) interceptors;
    this.mappers = (List<l<f3.b_2<? extends Object, ?>, Class<? extends Object>>>) (List) mappers;
    this.fetchers = (List<l<d3.g<? extends Object>, Class<? extends Object>>>) (List) fetchers;
    this.decoders = (List<c3.e>) decoders;
  }

  public ComponentRegistry() {
    this(r_2.f(), r_2.f(), r_2.f(), r_2.f());
  }

  /**
   * The marker is unused. build() calls this form with null.
   */
  public ComponentRegistry(List interceptors,
      List mappers,
      List fetchers,
      List decoders,
      k marker) {
    this(interceptors, mappers, fetchers, decoders);
  }

  public final List<e3.b_2> getInterceptors() {
    return this.interceptors;
  }

  public final List<l<f3.b_2<? extends Object, ?>, Class<? extends Object>>> getMappers() {
    return this.mappers;
  }

  public final List<l<d3.g<? extends Object>, Class<? extends Object>>> getFetchers() {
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
    public final List<l<f3.b_2<? extends Object, ?>, Class<? extends Object>>> mappers;
    public final List<l<d3.g<? extends Object>, Class<? extends Object>>> fetchers;
    public final List<c3.e> decoders;

    /**
     * Each mapper is stored with its Class argument. Adds append, so earlier registrations stay
     * earlier in the list.
     */
    public final <T> ComponentRegistry.RegistryBuilder add(f3.b_2<T, ?> mapper, Class<T> type) {
      t_2.g(mapper, "mapper");
      t_2.g(type, "type");
      this.mappers.add(p8.r_2.a(mapper, type));
      return this;
    }

    public final ComponentRegistry.RegistryBuilder add(c3.e decoder) {
      t_2.g(decoder, "decoder");
      this.decoders.add(decoder);
      return this;
    }

    public final <T> ComponentRegistry.RegistryBuilder add(d3.g<T> fetcher, Class<T> type) {
      t_2.g(fetcher, "fetcher");
      t_2.g(type, "type");
      this.fetchers.add(p8.r_2.a(fetcher, type));
      return this;
    }

    /**
     * May be called more than once. Each call returns a new registry built from the builder's
     * current lists.
     */
    public final ComponentRegistry build() {
      return new ComponentRegistry(z_2.o0(this.interceptors), z_2.o0(this.mappers), z_2.o0(this.fetchers), z_2.o0(this.decoders), null);
    }

    public RegistryBuilder(ComponentRegistry registry) {
      t_2.g(registry, "registry");
      this.interceptors = z_2.q0(registry.getInterceptors());
      this.mappers = z_2.q0(registry.getMappers());
      this.fetchers = z_2.q0(registry.getFetchers());
      this.decoders = z_2.q0(registry.getDecoders());
    }
  }
}
