/*
 * Dagger factory that gives a component the OSSClient built by OssModule.providerOss, forwarding
 * get to provideInstance and then to a proxy that rejects null.
 */
package com.oblavo.lady.modules;

import com.alibaba.sdk.android.oss.OSSClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OssModule_ProviderOssFactory implements Factory<OSSClient> {
  /**
   * Module instance whose providerOss runs on each get; the singleton reuse happens in the
   * component, not in this factory.
   */
  private final OssModule module;

  public OssModule_ProviderOssFactory(OssModule module) {  
    this.module = module;
  }

  @Override
  public OSSClient get() {  
    return provideInstance(module);
  }

  public static OSSClient provideInstance(OssModule module) {  
    return proxyProviderOss(module);
  }

  public static OssModule_ProviderOssFactory create(OssModule module) {  
    return new OssModule_ProviderOssFactory(module);
  }

  public static OSSClient proxyProviderOss(OssModule instance) {  
    // checkNotNull throws a NullPointerException if providerOss ever returns null.
    return Preconditions.checkNotNull(instance.providerOss(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
