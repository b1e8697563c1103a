/*
 * A Dubbo provider-side filter that works out the serving instance's role on each call, injects it
 * into the tracer bridge as an "instance-role" entry when one is found, logs it at debug level,
 * and then passes the invocation on unchanged. The role is looked up again on every invocation
 * rather than cached.
 */
package org.zenritec.loadbalancer.dubbo.provider;

import java.util.Map;

import org.apache.dubbo.common.extension.Activate;
import org.apache.dubbo.config.ApplicationConfig;
import org.apache.dubbo.config.ProviderConfig;
import org.apache.dubbo.rpc.Filter;
import org.apache.dubbo.rpc.Invocation;
import org.apache.dubbo.rpc.Invoker;
import org.apache.dubbo.rpc.Result;
import org.apache.dubbo.rpc.RpcException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zenritec.core.application.AppContext;
import org.zenritec.core.tracer.TracerBridgeFactory;
import org.zenritec.sdk.toolkit.util.collection.CollUtil;
import org.zenritec.sdk.toolkit.util.lang.StrUtil;

@Activate(group = "provider")
public class InfraRoleDubboProviderFilter implements Filter {

    private static final Logger LOGGER = LoggerFactory.getLogger(InfraRoleDubboProviderFilter.class);

    /**
     * Set through the public setters below and read only inside invoke, which keeps no other
     * state.
     */
    private ApplicationConfig applicationConfig;
    private ProviderConfig providerConfig;

    public void setApplicationConfig(ApplicationConfig applicationConfig) {
        this.applicationConfig = applicationConfig;
    }

    public void setProviderConfig(ProviderConfig providerConfig) {
        this.providerConfig = providerConfig;
    }

    @Override
    public Result invoke(Invoker<?> invoker, Invocation invocation) throws RpcException {

        /* Role from app metadata, then the provider tag, then the "dubbo.tag" application parameter. */
        String selfTag = (String) AppContext.getInstance().getAppMetadata().get("role");
        if (StrUtil.isEmpty(selfTag)) {
            // A missing provider config counts the same as an empty tag, so resolution falls
            // through to the application parameters.
            selfTag = providerConfig == null ? null : providerConfig.getTag();
            if (StrUtil.isEmpty(selfTag)) {
                Map<String, String> parameters = applicationConfig.getParameters();
                selfTag = parameters != null ? parameters.get("dubbo.tag") : null;
            }
        }

        // When no source yields a role, nothing is injected, but the call still proceeds.
        if (StrUtil.isNotEmpty(selfTag)) {
            TracerBridgeFactory.getTracerBridge().inject(
                    CollUtil.unmodifiableMap("instance-role", selfTag));
        }

        LOGGER.debug("dubbo provider tag = {}", selfTag);
        return invoker.invoke(invocation);
    }
}
