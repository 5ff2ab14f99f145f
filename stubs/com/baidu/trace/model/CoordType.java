/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.model;

public enum CoordType {wgs84, gcj02, bd09ll}
