/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.api.track;

/**
 * Points of an entity still waiting in the client cache; the stand-in stores points at once, so
 * there are none.
 */
public class CacheTrackInfo {
}
