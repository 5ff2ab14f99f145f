/*
 * Stand-in for the Baidu trace SDK (a server-backed vendor SDK, not served); see LBSTraceClient.
 */
package com.baidu.trace;

/** The trace service an entity reports to; the app only keeps a field of this type. */
public class Trace {
}
