/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace.model;

/** A message the trace service pushes to the app; the in-memory stand-in pushes none. */
public class PushMessage {
}
