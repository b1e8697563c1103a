/*
 * Holds shared metadata key names for instance roles, load-balancer roles and tags, and tracing,
 * plus the default role value.
 */
package org.zenritec.loadbalancer.common.constants;

public interface LoadBalancerConstants {

    String DISCOVERY_INSTANCE_ROLE_KEY = "role";

    String LOAD_BALANCER_ROLE_KEY = "infra-role";

    String LOAD_BALANCER_TAG_KEY = "infra-tag";

    String TRACE_SP_ID = "trace-spid-infra-role";

    String INSTANCE_ROLE_KEY = "instance-role";

    String DEFAULT_ROLE = "default";

}
