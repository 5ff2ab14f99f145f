/*
 * Declares an empty package-private class that has no members.
 */
package com.syvorio.module_base.db.back_bottle;

class DLHGiveBack2 {
}
