/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.syvorio.module_base.db.repairs;

class DLHRepairs2 {
}
