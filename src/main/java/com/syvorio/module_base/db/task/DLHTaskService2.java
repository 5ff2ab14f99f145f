/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.syvorio.module_base.db.task;

class DLHTaskService2 {
}
