/*
 * Dagger module that builds one OSSClient for the application's component, with its endpoint and
 * proxy settings read from Android resources through the stored context. Because the provider is
 * @Singleton, a component that uses this module reuses the same client.
 */
package com.oblavo.lady.modules;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.oblavo.lady.R;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class OssModule {

    /**
     * Kept for as long as the module exists; providerOss needs it for resource lookups and for the
     * client itself.
     */
    Context mContext;

    public OssModule(Context context){
        mContext = context;
    }

    @Provides
    @Singleton
    public OSSClient providerOss () {
        // Plain access-key credentials are passed directly to the client below.
        OSSPlainTextAKSKCredentialProvider credentialProvider  = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID","YOUR_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        // 15 * 1000 gives 15000 milliseconds, so the connect and socket timeouts are both 15
        // seconds.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // The proxy host and port come from string and integer resources, so they can differ
        // between builds without changing this code.
        conf.setProxyHost(mContext.getString(R.string.oss_proxy_host)); // 经由代理访问OSS
        conf.setProxyPort(mContext.getResources().getInteger(R.integer.oss_proxy_port));

        // The endpoint is also read from a string resource.
        return new OSSClient(mContext, mContext.getString(R.string.oss_endpoint), credentialProvider, conf);
    }

}
