/*
 * Loads the provider.xml Spring context and calls the service through its reference bean, checking
 * which value the provider side puts under instance-role in the tracer context. The order is the
 * application metadata role first, then the provider config tag, then the application parameter
 * dubbo.tag. Each step removes the higher source so the next one shows, and with none left no role
 * is set.
 */
package org.zenritec.loadbalancer.dubbo.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.dubbo.config.ApplicationConfig;
import org.apache.dubbo.config.ProviderConfig;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.zenritec.core.application.AppContext;
import org.zenritec.core.tracer.TracerBridgeFactory;

public class InfraRoleDubboProviderFilterTest {

    public interface TraceService {
        String takeRole();
    }

    public static class TraceServiceImpl implements TraceService {
        @Override
        public String takeRole() {
            // Removing rather than reading clears the per-thread trace map, so a role set by one
            // call cannot satisfy the next assertion.
            return TracerBridgeFactory.getTracerBridge().getContext().remove("instance-role");
        }
    }

    @Test
    public void injectsRoleThenProviderTagThenApplicationTag() {
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("provider.xml")) {
            TraceService service = context.getBean("reference", TraceService.class);
            AppContext.getInstance().getAppMetadata().put("role", "meta-role");
            assertEquals("meta-role", service.takeRole());
            AppContext.getInstance().getAppMetadata().remove("role");
            assertEquals("provider-tag", service.takeRole());
            context.getBean("providerConfig", ProviderConfig.class).setTag(null);
            assertEquals("app-tag", service.takeRole());
            context.getBean("applicationConfig", ApplicationConfig.class).getParameters().remove("dubbo.tag");
            assertNull(service.takeRole());
        }
    }
}
