/*
 * Pins four discovery strategy switches by putting a fixed property source ahead of every other
 * source in the environment at construction. Lookups try sources in order, so these values win
 * over any other setting of the same keys.
 */
package org.zenritec.loadbalancer.common.config;

import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.PropertySource;

public abstract class LoadBalancerConfigurer {

    public LoadBalancerConfigurer(ConfigurableEnvironment environment) {
        // Calls the overridable obtainPropertySource from the constructor, so a subclass override
        // runs before that subclass's fields are set and must not depend on them.
        environment.getPropertySources().addFirst(obtainPropertySource());
    }

    protected PropertySource<ConfigurableEnvironment> obtainPropertySource() {
        // Highest-priority overrides for the discovery strategy switches.
        return new PropertySource<ConfigurableEnvironment>(obtainPropertySourceName()) {
            @Override
            public Object getProperty(String key) {
                switch (key) {
                    case "spring.bootstrap.discovery.strategy.enabled":
                        return Boolean.FALSE;
                    case "spring.bootstrap.discovery.strategy.same-tag-preferred.enabled":
                    case "spring.bootstrap.discovery.strategy.same-tag-preferred.trace-tag-enabled":
                    case "spring.bootstrap.discovery.strategy.same-tag-preferred.local-tag-enabled":
                        return Boolean.TRUE;
                }
                // Any other key yields null, so the lookup falls through to later sources.
                return null;
            }
        };
    }

    protected String obtainPropertySourceName() {
        return "loadbalancer-properties";
    }
}
