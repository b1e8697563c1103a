/*
 * Checks that building a LoadBalancerConfigurer subclass places its named property source first,
 * so its discovery switches beat a command-line value, while keys it leaves alone still resolve
 * from lower sources. A second build replaces that source rather than adding one, and overriding
 * obtainPropertySourceName renames it.
 */
package org.zenritec.loadbalancer.common.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.core.env.SimpleCommandLinePropertySource;
import org.springframework.core.env.StandardEnvironment;

public class LoadBalancerConfigurerTest {

    @Test
    public void putsDiscoverySwitchesFirstAndReplacesOnRepeat() {
        StandardEnvironment environment = new StandardEnvironment();
        MutablePropertySources sources = environment.getPropertySources();
        String key = "spring.bootstrap.discovery.strategy";
        sources.addLast(new SimpleCommandLinePropertySource("--" + key + ".enabled=true", "--other=lower"));
        new LoadBalancerConfigurer(environment) { };
        new LoadBalancerConfigurer(environment) { };
        // System properties, system environment and the command-line source make three, so four
        // after two builds means only one source was added.
        assertEquals(4, sources.size());
        assertEquals("loadbalancer-properties", sources.iterator().next().getName());
        // The command line sets this to true, so reading false shows the added source outranks it.
        assertEquals("false", environment.getProperty(key + ".enabled"));
        for (String name : new String[] {"", "trace-tag-", "local-tag-"}) {
            assertEquals("true", environment.getProperty(key + ".same-tag-preferred." + name + "enabled"));
        }
        assertEquals("lower", environment.getProperty("other"));
        new LoadBalancerConfigurer(environment) {
            @Override
            protected String obtainPropertySourceName() {
                return "custom";
            }
        };
        assertEquals("custom", sources.iterator().next().getName());
    }
}
