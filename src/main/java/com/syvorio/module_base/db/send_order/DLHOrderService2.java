/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.syvorio.module_base.db.send_order;

class DLHOrderService2 {
}
